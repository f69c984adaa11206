/*
 * A Runnable that tells every listener that screen sharing has started.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

/**
 * 屏幕共享开始事件安排器
 */
class ScreenShareStartNotifier implements Runnable {
    final RtcEventRelay relay;

    /**
     * 构造函数
     * @param relay 事件接收器
     */
    ScreenShareStartNotifier(RtcEventRelay relay) {
        this.relay = relay;
    }

    /**
     * 执行通知
     */
    @Override
    public void run() {
        for (PLVLinkMicEventHandler eventHandler : relay.dispatcher.listenersMap.keySet()) {
            // The second argument is a fixed integer, passed unchanged to every handler.
            eventHandler.onScreenShare(true, 1060500);
        }
    }
}
