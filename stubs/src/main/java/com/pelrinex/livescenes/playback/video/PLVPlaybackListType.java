// Stand-in for the live-streaming SDK's playback list kinds (not served by any registry).
package com.pelrinex.livescenes.playback.video;

public enum PLVPlaybackListType {
    PLAYBACK
}
