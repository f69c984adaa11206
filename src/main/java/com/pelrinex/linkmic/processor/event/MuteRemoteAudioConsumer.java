/*
 * Each accept call passes the given user id and the fixed flag to the engine's muteRemoteAudio, so
 * one instance applies the same setting to every id it receives.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;

class MuteRemoteAudioConsumer implements PLVSugarUtil.Consumer<String> {
    final boolean enabled;

    final UCloudRtcEngine linkMicRtcEngine;

    MuteRemoteAudioConsumer(UCloudRtcEngine linkMicRtcEngine, boolean enabled) {
        this.linkMicRtcEngine = linkMicRtcEngine;

        this.enabled = enabled;
    }

    @Override
    public void accept(String uid) {
        linkMicRtcEngine.muteRemoteAudio(uid, enabled);
    }
}
