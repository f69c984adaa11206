/*
 * Turns a mute change on one user's audio or video track into listener callbacks. For each
 * listener it first fires a three-argument callback whose last argument is 1 for VIDEO media and 2
 * for SCREEN media, then fires the two-argument callback chosen by track type alone. All inputs
 * are fixed at construction.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.pelrinex.rtc.urtc.enummeration.URTCSdkMediaType;
import com.pelrinex.rtc.urtc.enummeration.URTCSdkTrackType;

/**
 * 用户屏蔽状态变更事件安排器
 */
class UserMuteNotifier implements Runnable {
    /**
     * Every field is final and set in the constructor, so run reports the state captured when the
     * notifier was created, even if it runs later.
     */
    final RtcEventRelay relay;
    final URTCSdkMediaType mediaType;
    final URTCSdkTrackType trackType;
    final String userId;
    final boolean muted;

    /**
     * 构造函数
     * @param relay 事件接收器
     * @param mediaType 媒体类型
     * @param trackType 轨道类型
     * @param userId 用户ID
     * @param muted 是否静音
     */
    UserMuteNotifier(RtcEventRelay relay,
                     URTCSdkMediaType mediaType,
                     URTCSdkTrackType trackType,
                     String userId,
                     boolean muted) {
        this.relay = relay;
        this.mediaType = mediaType;
        this.trackType = trackType;
        this.userId = userId;
        this.muted = muted;
    }

    /**
     * 执行通知
     */
    @Override
    public void run() {
        for (PLVLinkMicEventHandler handler : relay.dispatcher.listenersMap.keySet()) {
            // Media types other than VIDEO and SCREEN skip the three-argument callbacks but still
            // reach the track-type dispatch below.
            if (mediaType == URTCSdkMediaType.UCLOUD_RTC_SDK_MEDIA_TYPE_VIDEO) {
                if (trackType == URTCSdkTrackType.UCLOUD_RTC_SDK_TRACK_TYPE_AUDIO) {
                    handler.onUserMuteAudio(userId, muted, 1);
                } else if (trackType == URTCSdkTrackType.UCLOUD_RTC_SDK_TRACK_TYPE_VIDEO) {
                    handler.onUserMuteVideo(userId, muted, 1);
                }
            } else if (mediaType == URTCSdkMediaType.UCLOUD_RTC_SDK_MEDIA_TYPE_SCREEN) {
                if (trackType == URTCSdkTrackType.UCLOUD_RTC_SDK_TRACK_TYPE_AUDIO) {
                    handler.onUserMuteAudio(userId, muted, 2);
                } else if (trackType == URTCSdkTrackType.UCLOUD_RTC_SDK_TRACK_TYPE_VIDEO) {
                    handler.onUserMuteVideo(userId, muted, 2);
                }
            }
            // Runs for any media type, so muting the audio track of VIDEO media gives
            // onUserMuteAudio(userId, muted, 1) followed by onUserMuteAudio(userId, muted); a
            // track type that is neither AUDIO nor VIDEO gives no callback at all.
            if (trackType == URTCSdkTrackType.UCLOUD_RTC_SDK_TRACK_TYPE_AUDIO) {
                handler.onUserMuteAudio(userId, muted);
            } else if (trackType == URTCSdkTrackType.UCLOUD_RTC_SDK_TRACK_TYPE_VIDEO) {
                handler.onUserMuteVideo(userId, muted);
            }
        }
    }
}
