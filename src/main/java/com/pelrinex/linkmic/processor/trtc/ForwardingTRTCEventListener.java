/*
 * Abstract listener that forwards each callback it overrides to a delegate fixed at construction,
 * with the arguments unchanged. A subclass overrides the callbacks it needs; if it calls super,
 * the delegate still gets the event, and if it does not, the delegate never sees it. Only the
 * callbacks overridden here reach the delegate through this class.
 */
package com.pelrinex.linkmic.processor.trtc;

import android.os.Bundle;

import com.pelrinex.rtc.trtc.PLVTRTCDef;
import com.pelrinex.rtc.trtc.PLVTRTCEventListener;

import java.util.ArrayList;

// Passes every callback on to the wrapped listener.
public abstract class ForwardingTRTCEventListener extends PLVTRTCEventListener {
    
    /**
     * Private and set only in the constructor, so subclasses cannot reach or replace it and must
     * go through super to forward.
     */
    private PLVTRTCEventListener delegate;

    /**
     * A null delegate is not rejected here; the first forwarded callback would then throw
     * NullPointerException.
     */
    public ForwardingTRTCEventListener(PLVTRTCEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // The code, message and Bundle are passed on as the same objects, so any change the
        // delegate makes to the Bundle is visible to the caller.
        delegate.onError(errCode, errMsg, extraInfo);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        delegate.onWarning(warningCode, warningMsg, extraInfo);

    }

    @Override
    public void onEnterRoom(long result) {
        // result is passed on as a long without interpretation; the delegate decides what it
        // means.
        delegate.onEnterRoom(result);

    }

    @Override
    public void onExitRoom(int reason) {
        delegate.onExitRoom(reason);

    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        delegate.onSwitchRole(errCode, errMsg);
    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
        delegate.onConnectOtherRoom(userId, errCode, errMsg);

    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {
        delegate.onDisConnectOtherRoom(errCode, errMsg);
    }

    @Override
    public void onSwitchRoom(int errCode, String errMsg) {
        delegate.onSwitchRoom(errCode, errMsg);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        // Enter and leave events are forwarded synchronously, in the order this listener receives
        // them, with no filtering by user id.
        delegate.onRemoteUserEnterRoom(userId);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        delegate.onRemoteUserLeaveRoom(userId, reason);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        // No availability state is kept here, so a repeated value for the same user is forwarded
        // again rather than dropped.
        delegate.onUserVideoAvailable(userId, available);
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        delegate.onUserSubStreamAvailable(userId, available);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        delegate.onUserAudioAvailable(userId, available);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        delegate.onFirstVideoFrame(userId, streamType, width, height);
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        delegate.onFirstAudioFrame(userId);
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        delegate.onSendFirstLocalVideoFrame(streamType);
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        delegate.onSendFirstLocalAudioFrame();
    }

    @Override
    public void onNetworkQuality(PLVTRTCDef.TRTCQuality trtcQuality, ArrayList<PLVTRTCDef.TRTCQuality> arrayList) {
        // The local quality and the remote list are the objects the caller supplied, not copies,
        // so changes the delegate makes to the list are seen by the caller.
        delegate.onNetworkQuality(trtcQuality, arrayList);
    }

    @Override
    public void onConnectionLost() {
        delegate.onConnectionLost();
    }

    @Override
    public void onTryToReconnect() {
        delegate.onTryToReconnect();
    }

    @Override
    public void onConnectionRecovery() {
        delegate.onConnectionRecovery();
    }

    @Override
    public void onCameraDidReady() {
        delegate.onCameraDidReady();
    }

    @Override
    public void onMicDidReady() {
        delegate.onMicDidReady();
    }

    @Override
    public void onAudioRouteChanged(int newRoute, int oldRoute) {
        delegate.onAudioRouteChanged(newRoute, oldRoute);
    }

    @Override
    public void onUserVoiceVolume(ArrayList<PLVTRTCDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        // The per-user list and totalVolume pass through unchanged; this layer does no aggregation
        // or throttling.
        delegate.onUserVoiceVolume(userVolumes, totalVolume);
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        // The message array is passed by reference, as is the SEI data below, so the delegate
        // reads the same bytes the caller passed in.
        delegate.onRecvCustomCmdMsg(userId, cmdID, seq, message);
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        delegate.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
        delegate.onRecvSEIMsg(userId, data);
    }

    @Override
    public void onStartPublishing(int err, String errMsg) {
        // Publishing results keep err and errMsg as separate arguments, and nothing here checks
        // err before forwarding.
        delegate.onStartPublishing(err, errMsg);
    }

    @Override
    public void onStopPublishing(int err, String errMsg) {
        delegate.onStopPublishing(err, errMsg);
    }

    @Override
    public void onStartPublishCDNStream(int err, String errMsg) {
        delegate.onStartPublishCDNStream(err, errMsg);
    }

    @Override
    public void onStopPublishCDNStream(int err, String errMsg) {
        delegate.onStopPublishCDNStream(err, errMsg);
    }

    @Override
    public void onSetMixTranscodingConfig(int err, String errMsg) {
        delegate.onSetMixTranscodingConfig(err, errMsg);
    }

    @Override
    public void onScreenCaptureStarted() {
        delegate.onScreenCaptureStarted();
    }

    @Override
    public void onScreenCaptureResumed() {
        delegate.onScreenCaptureResumed();
    }

    @Override
    public void onScreenCapturePaused() {
        delegate.onScreenCapturePaused();
    }

    @Override
    public void onScreenCaptureStopped(int reason) {
        // Of the screen capture callbacks, only the stop event carries an argument; start, resume
        // and pause forward nothing.
        delegate.onScreenCaptureStopped(reason);
    }

    @Override
    public void onStatistics(PLVTRTCDef.TRTCStatistics statistics) {
        delegate.onStatistics(statistics);
    }
}
