// Stand-in for the live-streaming SDK's channel configuration holder (not served by any registry): it
// keeps the account the app sets up before it opens a scene.
package com.easefun.polyv.livecommon.module.config;

public class PLVLiveChannelConfigFiller {
    private static String userId = "";
    private static String appId = "";
    private static String appSecret = "";
    private static boolean liveStreamingWhenLogin;

    public static void setupAccount(String userId, String appId, String appSecret) {
        PLVLiveChannelConfigFiller.userId = userId;
        PLVLiveChannelConfigFiller.appId = appId;
        PLVLiveChannelConfigFiller.appSecret = appSecret;
    }

    public static void setLiveStreamingWhenLogin(boolean liveStreamingWhenLogin) {
        PLVLiveChannelConfigFiller.liveStreamingWhenLogin = liveStreamingWhenLogin;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isLiveStreamingWhenLogin() {
        return liveStreamingWhenLogin;
    }
}
