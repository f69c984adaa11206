/*
 * A Runnable that reports a successful channel rejoin to every listener, then sends an EXCELLENT
 * quality callback and a second callback with a raw integer code.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicConstant;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;

/**
 * 重连成功事件安排器
 */
class RejoinSuccessNotifier implements Runnable {
    final RtcEventRelay relay;
    /**
     * Captured at construction and passed unchanged to each handler.
     */
    final String channelName;

    /**
     * 构造函数
     * @param relay 事件接收器
     * @param channelName 频道名称
     */
    RejoinSuccessNotifier(RtcEventRelay relay, String channelName) {
        this.relay = relay;
        this.channelName = channelName;
    }

    /**
     * 执行通知
     */
    @Override
    public void run() {
        for (PLVLinkMicEventHandler eventHandler : relay.dispatcher.listenersMap.keySet()) {
            // uid is read from the dispatcher when run executes, not when the notifier was built.
            eventHandler.onRejoinChannelSuccess(channelName, relay.dispatcher.uid);
            eventHandler.onNetworkQuality(PLVLinkMicConstant.NetworkQuality.EXCELLENT);
            //noinspection WrongConstant
            eventHandler.onNetworkQuality(11);
        }
    }
}
