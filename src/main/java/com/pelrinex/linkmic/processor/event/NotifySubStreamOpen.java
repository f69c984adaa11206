/*
 * When run, tells every handler on the listener engine's dispatcher that the stored stream id
 * opened, with type code 2 instead of the main-stream variant's 1.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class NotifySubStreamOpen implements Runnable {
    final StreamEventListener listener;
    final String streamId;
    NotifySubStreamOpen(
            StreamEventListener listener,
            String streamId
    ) {
        this.listener = listener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        for (PLVLinkMicEventHandler handler : listener.engine.linkMicEventDispatcher.getEventHandlers()) {
            handler.onRemoteStreamOpen(streamId, 2);
        }
    }
}
