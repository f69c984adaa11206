/*
 * A Runnable that, when run, tells each listener registered in the relay's dispatcher that network
 * quality is DISCONNECT, then sends a second quality callback with a raw integer code.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicConstant;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

/**
 * 网络断连事件安排器
 */
class DisconnectQualityNotifier implements Runnable {
    final RtcEventRelay relay;

    /**
     * 构造函数
     * @param relay 事件接收器
     */
    DisconnectQualityNotifier(RtcEventRelay relay) {
        this.relay = relay;
    }

    /**
     * 执行通知
     */
    @Override
    public void run() {
        // Iterates the keys of listenersMap, so each handler is called once per run, and nothing
        // happens if the map is empty.
        for (PLVLinkMicEventHandler eventHandler : relay.dispatcher.listenersMap.keySet()) {
            eventHandler.onNetworkQuality(PLVLinkMicConstant.NetworkQuality.DISCONNECT);
            //noinspection WrongConstant
            eventHandler.onNetworkQuality(14);
        }
    }
}
