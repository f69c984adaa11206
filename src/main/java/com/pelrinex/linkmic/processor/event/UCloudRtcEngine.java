/*
 * Keeps audio and video mute choices in separate sets, so muting one kind for a uid leaves the
 * other untouched. The dispatcher is fixed at construction.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.processor.LinkMicEventDispatcher;

import java.util.HashSet;
import java.util.Set;

/**
 * UCloud 连麦引擎: keeps the uids whose remote audio or video is muted, so a stream that opens
 * later can be muted again, and the dispatcher whose handlers hear its stream events.
 */
class UCloudRtcEngine {
    final Set<String> mutedAudioUids = new HashSet<>();

    final Set<String> mutedVideoUids = new HashSet<>();

    final LinkMicEventDispatcher linkMicEventDispatcher;

    UCloudRtcEngine(LinkMicEventDispatcher linkMicEventDispatcher) {
        this.linkMicEventDispatcher = linkMicEventDispatcher;
    }

    /**
     * Idempotent: muting twice keeps one entry, and unmuting a uid that is not muted changes
     * nothing.
     */
    void muteRemoteAudio(String uid, boolean mute) {
        if (mute) {
            mutedAudioUids.add(uid);
        } else {
            mutedAudioUids.remove(uid);
        }
    }

    /**
     * Follows the same rule as muteRemoteAudio, but for the video set.
     */
    void muteRemoteVideo(String uid, boolean mute) {
        if (mute) {
            mutedVideoUids.add(uid);
        } else {
            mutedVideoUids.remove(uid);
        }
    }
}
