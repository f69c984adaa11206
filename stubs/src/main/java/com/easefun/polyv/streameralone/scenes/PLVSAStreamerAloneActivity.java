// Stand-in for the live-streaming SDK's single-host streaming scene (not served by any registry).
package com.easefun.polyv.streameralone.scenes;

import android.app.Activity;

import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.easefun.polyv.livecommon.ui.window.PLVBaseActivity;

public class PLVSAStreamerAloneActivity extends PLVBaseActivity {

    public static PLVLaunchResult launchStreamer(Activity activity, String channelId, String viewerId,
                                                 String viewerName, String avatarUrl, String actor,
                                                 String channelName, String userType, String colinMicType) {
        return launch(activity, PLVSAStreamerAloneActivity.class, "streamer alone", channelId, viewerName);
    }
}
