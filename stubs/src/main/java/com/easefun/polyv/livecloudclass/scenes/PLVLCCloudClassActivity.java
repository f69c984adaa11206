// Stand-in for the live-streaming SDK's viewer scene (live class and its playback; not served by any
// registry).
package com.easefun.polyv.livecloudclass.scenes;

import android.app.Activity;

import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.easefun.polyv.livecommon.ui.window.PLVBaseActivity;
import com.pelrinex.livescenes.config.PLVLiveChannelType;
import com.pelrinex.livescenes.playback.video.PLVPlaybackListType;

public class PLVLCCloudClassActivity extends PLVBaseActivity {

    @Deprecated
    public static PLVLaunchResult launchLive(Activity activity, String channelId, PLVLiveChannelType channelType,
                                             String viewerId, String viewerName, String viewerAvatar, String lang) {
        if (channelType == null) return PLVLaunchResult.error("channelType is null");
        if (viewerId == null || viewerId.isEmpty()) return PLVLaunchResult.error("viewerId is empty");
        return launch(activity, PLVLCCloudClassActivity.class, "live", channelId, viewerName);
    }

    @Deprecated
    public static PLVLaunchResult launchPlayback(Activity activity, String channelId, PLVLiveChannelType channelType,
                                                 String vid, String tempStoreFileId, String viewerId,
                                                 String viewerName, String viewerAvatar,
                                                 PLVPlaybackListType playbackListType, String lang) {
        if (channelType == null) return PLVLaunchResult.error("channelType is null");
        if (viewerId == null || viewerId.isEmpty()) return PLVLaunchResult.error("viewerId is empty");
        return launch(activity, PLVLCCloudClassActivity.class, "playback", channelId, viewerName);
    }
}
