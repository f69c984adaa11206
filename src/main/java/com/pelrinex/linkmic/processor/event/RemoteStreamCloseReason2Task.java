/*
 * Runnable that reports one remote stream's close, with reason code 2, to every handler the
 * engine's event dispatcher returns.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

class RemoteStreamCloseReason2Task implements Runnable {
    final StreamEventListener owner;
    final String streamId;

    RemoteStreamCloseReason2Task(StreamEventListener owner, String streamId) {
        this.owner = owner;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        // The handler list is read when the task runs, not when it is constructed.
        for (PLVLinkMicEventHandler eventHandler : owner.engine.linkMicEventDispatcher.getEventHandlers()) {
            eventHandler.onRemoteStreamClose(streamId, 2);
        }
    }
}
