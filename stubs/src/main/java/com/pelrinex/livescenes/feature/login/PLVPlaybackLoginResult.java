// Stand-in for the live-streaming SDK's result of a viewer's login to a channel's playback (not served
// by any registry).
package com.pelrinex.livescenes.feature.login;

import com.pelrinex.livescenes.config.PLVLiveChannelType;

public class PLVPlaybackLoginResult {
    private final PLVLiveChannelType channelTypeNew;

    public PLVPlaybackLoginResult(PLVLiveChannelType channelTypeNew) {
        this.channelTypeNew = channelTypeNew;
    }

    public PLVLiveChannelType getChannelTypeNew() {
        return channelTypeNew;
    }
}
