/*
 * When run, reports that the stored stream id opened to every handler on the listener engine's
 * dispatcher, with stream type code 1; the sub-stream variant passes 2.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class NotifyMainStreamOpen implements Runnable {
    final String streamId;
    final StreamEventListener listener;
    NotifyMainStreamOpen(
            StreamEventListener listener,
            String streamId
    ) {
        this.listener = listener;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        for (PLVLinkMicEventHandler handler : listener.engine.linkMicEventDispatcher.getEventHandlers()) {
            handler.onRemoteStreamOpen(streamId, 1);
        }
    }
}
