/*
 * When a remote stream renders its first frame, this re-applies any audio or video mute already
 * recorded for that user id in the engine, so earlier mutes take effect.
 */
package com.pelrinex.linkmic.processor.event;

import android.view.View;

import com.pelrinex.rtc.urtc.listener.URTCFirstFrameRendered;
import com.pelrinex.rtc.urtc.model.URTCSdkStreamInfo;

class FirstFrameMuteListener implements URTCFirstFrameRendered {
    final StreamEventListener owner;

    FirstFrameMuteListener(StreamEventListener owner) {
        this.owner = owner;
    }

    //校正首帧注册时的静音状态
    @Override
    public void onFirstFrameRender(URTCSdkStreamInfo streamInfo, View view) {
        // With no user id there is nothing to look up in the mute sets.
        if (streamInfo.getUId() == null) return;
        boolean muted = owner.engine.mutedAudioUids.contains(streamInfo.getUId());
        if (muted) owner.engine.muteRemoteAudio(streamInfo.getUId(), true);
        muted = owner.engine.mutedVideoUids.contains(streamInfo.getUId());
        if (muted) owner.engine.muteRemoteVideo(streamInfo.getUId(), true);
    }
}
