// Stand-in for the live-streaming SDK's host scene of a slides (PPT) channel (not served by any
// registry).
package com.easefun.polyv.livestreamer.scenes;

import android.app.Activity;

import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.easefun.polyv.livecommon.ui.window.PLVBaseActivity;

public class PLVLSLiveStreamerActivity extends PLVBaseActivity {

    public static PLVLaunchResult launchStreamer(Activity activity, String channelId, String viewerId,
                                                 String viewerName, String avatarUrl, String actor,
                                                 String userType, String colinMicType, boolean isOpenMic,
                                                 boolean isOpenCamera, boolean isFrontCamera) {
        return launch(activity, PLVLSLiveStreamerActivity.class, "streamer", channelId, viewerName);
    }
}
