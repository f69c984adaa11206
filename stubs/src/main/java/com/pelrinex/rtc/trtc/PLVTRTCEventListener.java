// Stand-in for the live SDK's TRTC event listener (not served by any registry): every callback the
// app's forwarding listener overrides, each doing nothing here.
package com.pelrinex.rtc.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class PLVTRTCEventListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {}
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {}
    public void onEnterRoom(long result) {}
    public void onExitRoom(int reason) {}
    public void onSwitchRole(int errCode, String errMsg) {}
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {}
    public void onDisConnectOtherRoom(int errCode, String errMsg) {}
    public void onSwitchRoom(int errCode, String errMsg) {}
    public void onRemoteUserEnterRoom(String userId) {}
    public void onRemoteUserLeaveRoom(String userId, int reason) {}
    public void onUserVideoAvailable(String userId, boolean available) {}
    public void onUserSubStreamAvailable(String userId, boolean available) {}
    public void onUserAudioAvailable(String userId, boolean available) {}
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {}
    public void onFirstAudioFrame(String userId) {}
    public void onSendFirstLocalVideoFrame(int streamType) {}
    public void onSendFirstLocalAudioFrame() {}
    public void onNetworkQuality(PLVTRTCDef.TRTCQuality localQuality, ArrayList<PLVTRTCDef.TRTCQuality> remoteQuality) {}
    public void onConnectionLost() {}
    public void onTryToReconnect() {}
    public void onConnectionRecovery() {}
    public void onCameraDidReady() {}
    public void onMicDidReady() {}
    public void onAudioRouteChanged(int newRoute, int oldRoute) {}
    public void onUserVoiceVolume(ArrayList<PLVTRTCDef.TRTCVolumeInfo> userVolumes, int totalVolume) {}
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {}
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {}
    public void onRecvSEIMsg(String userId, byte[] data) {}
    public void onStartPublishing(int err, String errMsg) {}
    public void onStopPublishing(int err, String errMsg) {}
    public void onStartPublishCDNStream(int err, String errMsg) {}
    public void onStopPublishCDNStream(int err, String errMsg) {}
    public void onSetMixTranscodingConfig(int err, String errMsg) {}
    public void onScreenCaptureStarted() {}
    public void onScreenCaptureResumed() {}
    public void onScreenCapturePaused() {}
    public void onScreenCaptureStopped(int reason) {}
    public void onStatistics(PLVTRTCDef.TRTCStatistics statistics) {}
}
