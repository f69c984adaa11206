/*
 * A Runnable that reports a published remote stream to every listener, using the first of the
 * stream IDs it was built with.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

/**
 * 远程视频流发布事件安排器
 */
class StreamPublishedNotifier implements Runnable {
    final RtcEventRelay relay;
    final String[] streamIds;

    /**
     * 构造函数
     * @param relay 事件接收器
     * @param streamIds 视频流ID列表
     */
    StreamPublishedNotifier(RtcEventRelay relay, String[] streamIds) {
        this.relay = relay;
        this.streamIds = streamIds;
    }

    /**
     * 执行通知
     */
    @Override
    public void run() {
        for (PLVLinkMicEventHandler eventHandler : relay.dispatcher.listenersMap.keySet()) {
            // streamIds must not be null; for {"a","b"} handlers get "a", for an empty array they
            // get an empty string, and the second argument is always 0.
            eventHandler.onStreamPublished(streamIds.length > 0 ? streamIds[0] : "", 0);
        }
    }
}
