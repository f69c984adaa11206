/*
 * A Runnable that forwards a leave-channel event to every listener held by the relay's dispatcher.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

/**
 * 离开频道事件安排器
 */
class LeaveChannelNotifier implements Runnable {
    final RtcEventRelay relay;

    /**
     * 构造函数
     * @param relay 事件接收器
     */
    LeaveChannelNotifier(RtcEventRelay relay) {
        this.relay = relay;
    }

    /**
     * 执行通知
     */
    @Override
    public void run() {
        // Handlers are called in keySet iteration order.
        for (PLVLinkMicEventHandler eventHandler : relay.dispatcher.listenersMap.keySet()) {
            eventHandler.onLeaveChannel();
        }
    }
}
