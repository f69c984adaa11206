// Stand-in for the live SDK's link-mic event handler (not served by any registry): every callback
// the link-mic dispatchers call, each doing nothing unless a subclass overrides it.
package com.pelrinex.linkmic;

import com.pelrinex.linkmic.model.PLVNetworkStatusVO;

public abstract class PLVLinkMicEventHandler {
    public void onNetworkQuality(PLVLinkMicConstant.NetworkQuality quality) {
    }

    public void onNetworkQuality(int quality) {
    }

    public void onJoinChannelSuccess(String uid) {
    }

    public void onLeaveChannel() {
    }

    public void onRejoinChannelSuccess(String channelName, String uid) {
    }

    public void onLocalAudioVolumeIndication(PLVAudioVolumeInfo volumeInfo) {
    }

    public void onRemoteAudioVolumeIndication(PLVAudioVolumeInfo[] volumeInfos) {
    }

    public void onRemoteStreamOpen(String uid, int streamType) {
    }

    public void onRemoteStreamClose(String uid, int streamType) {
    }

    public void onUpstreamNetworkStatus(PLVNetworkStatusVO networkStatus) {
    }

    public void onRemoteNetworkStatus(PLVNetworkStatusVO networkStatus) {
    }

    public void onScreenShare(boolean isShare, int extra) {
    }

    public void onStreamPublished(String streamId, int extra) {
    }

    public void onStreamUnpublished(String streamId) {
    }

    public void onUserJoined(String uid) {
    }

    public void onUserOffline(String uid) {
    }

    public void onUserMuteAudio(String uid, boolean mute) {
    }

    public void onUserMuteAudio(String uid, boolean mute, int streamType) {
    }

    public void onUserMuteVideo(String uid, boolean mute) {
    }

    public void onUserMuteVideo(String uid, boolean mute, int streamType) {
    }

    public static class PLVAudioVolumeInfo {
        private final String uid;
        private final int volume;

        public PLVAudioVolumeInfo(String uid, int volume) {
            this.uid = uid;
            this.volume = volume;
        }

        public String getUid() {
            return uid;
        }

        public int getVolume() {
            return volume;
        }
    }
}
