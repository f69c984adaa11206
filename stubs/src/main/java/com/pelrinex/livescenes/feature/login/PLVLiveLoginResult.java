// Stand-in for the live-streaming SDK's result of a viewer's login to a live channel (not served by
// any registry).
package com.pelrinex.livescenes.feature.login;

import com.pelrinex.livescenes.config.PLVLiveChannelType;

public class PLVLiveLoginResult {
    private final PLVLiveChannelType channelTypeNew;

    public PLVLiveLoginResult(PLVLiveChannelType channelTypeNew) {
        this.channelTypeNew = channelTypeNew;
    }

    public PLVLiveChannelType getChannelTypeNew() {
        return channelTypeNew;
    }
}
