/*
 * A Runnable that tells every listener that screen sharing has stopped.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

/**
 * 屏幕共享停止事件安排器
 */
class ScreenShareStopNotifier implements Runnable {
    final RtcEventRelay relay;

    /**
     * 构造函数
     * @param relay 事件接收器
     */
    ScreenShareStopNotifier(RtcEventRelay relay) {
        this.relay = relay;
    }

    /**
     * 执行通知
     */
    @Override
    public void run() {
        for (PLVLinkMicEventHandler eventHandler : relay.dispatcher.listenersMap.keySet()) {
            // Sends the same fixed integer as the start notifier, with false as the flag.
            eventHandler.onScreenShare(false, 1060500);
        }
    }
}
