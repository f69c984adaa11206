package net.torlevo.android.player.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int plv_video_view_render_type = 2130969410;

        private attr() {
        }
    }

    public static final class id {
        public static int none = 2131362294;
        public static int surfaceView = 2131363442;
        public static int textureView = 2131363482;

        private id() {
        }
    }

    public static final class styleable {
        public static int[] PLVVideoView = {2130969410};
        public static int PLVVideoView_plv_video_view_render_type = 0;

        private styleable() {
        }
    }
}
