// Stand-in for the live SDK's link-mic event dispatcher base (not served by any registry): it keeps
// the registered handlers and hands the network quality on to them.
package com.pelrinex.linkmic.processor;

import com.pelrinex.linkmic.PLVLinkMicConstant;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LinkMicEventDispatcher {
    public final Map<PLVLinkMicEventHandler, Object> listenersMap = new ConcurrentHashMap<>();

    public abstract Object getListener();

    public Collection<PLVLinkMicEventHandler> getEventHandlers() {
        return listenersMap.keySet();
    }

    public void notifyNetworkQuality(PLVLinkMicConstant.NetworkQuality localQuality,
                                     PLVLinkMicConstant.NetworkQuality remoteQuality) {
        for (PLVLinkMicEventHandler handler : listenersMap.keySet()) {
            handler.onNetworkQuality(localQuality);
        }
    }

    public void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void destroy() {
        listenersMap.clear();
    }
}
