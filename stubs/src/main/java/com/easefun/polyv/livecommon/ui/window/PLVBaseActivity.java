// Stand-in for the live-streaming SDK's base of its scene Activities (not served by any registry). The
// SDK's scenes play and publish streams; the stand-in scene only shows which channel it was opened
// for, as whom, and closes with Back.
package com.easefun.polyv.livecommon.ui.window;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;

public class PLVBaseActivity extends Activity {
    public static final String EXTRA_SCENE = "plv_scene";
    public static final String EXTRA_CHANNEL_ID = "plv_channel_id";
    public static final String EXTRA_USER_NAME = "plv_user_name";

    /** Starts [cls] for a channel after checking that the activity and channel are given. */
    protected static PLVLaunchResult launch(Activity activity, Class<? extends Activity> cls, String scene,
                                            String channelId, String userName) {
        if (activity == null) return PLVLaunchResult.error("activity is null");
        if (channelId == null || channelId.isEmpty()) return PLVLaunchResult.error("channelId is empty");
        Intent intent = new Intent(activity, cls)
                .putExtra(EXTRA_SCENE, scene)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_USER_NAME, userName == null ? "" : userName);
        activity.startActivity(intent);
        return PLVLaunchResult.success();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(intent.getStringExtra(EXTRA_SCENE) + "\n" + intent.getStringExtra(EXTRA_CHANNEL_ID)
                + "\n" + intent.getStringExtra(EXTRA_USER_NAME));
        setContentView(text);
    }
}
