/*
 * Runnable that tells each handler in the holder's channel info that the channel was joined,
 * passing the channel uid.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

import java.util.AbstractMap;

class JoinChannelSuccessTask implements Runnable {
    final JoinChannelHolder owner;

    JoinChannelSuccessTask(JoinChannelHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Handlers are the keys of the listeners map.
        for (PLVLinkMicEventHandler eventHandler : ((AbstractMap<PLVLinkMicEventHandler, ?>) owner.channelInfo.listeners).keySet())
            eventHandler.onJoinChannelSuccess(owner.channelInfo.uid);
    }
}
