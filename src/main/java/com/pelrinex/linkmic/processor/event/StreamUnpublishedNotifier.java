/*
 * A Runnable that tells every listener a stream stopped publishing, without naming the stream.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

/**
 * 视频流停止发布事件安排器
 */
class StreamUnpublishedNotifier implements Runnable {
    final RtcEventRelay relay;

    /**
     * 构造函数
     * @param relay 事件接收器
     */
    StreamUnpublishedNotifier(RtcEventRelay relay) {
        this.relay = relay;
    }

    /**
     * 执行通知
     */
    @Override
    public void run() {
        for (PLVLinkMicEventHandler eventHandler : relay.dispatcher.listenersMap.keySet()) {
            // The stream ID is passed as null, so handlers must accept a null ID here.
            eventHandler.onStreamUnpublished(null);
        }
    }
}
