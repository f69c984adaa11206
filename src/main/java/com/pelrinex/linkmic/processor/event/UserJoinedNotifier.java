/*
 * A Runnable that reports a joined user to every listener, taking the user ID from the stream info
 * it was built with.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.pelrinex.rtc.urtc.model.URTCSdkStreamInfo;

/**
 * 用户加入事件安排器
 */
class UserJoinedNotifier implements Runnable {
    final RtcEventRelay relay;
    final URTCSdkStreamInfo streamInfo;

    /**
     * 构造函数
     * @param relay 事件接收器
     * @param streamInfo 视频流信息
     */
    UserJoinedNotifier(RtcEventRelay relay, URTCSdkStreamInfo streamInfo) {
        this.relay = relay;
        this.streamInfo = streamInfo;
    }

    /**
     * 执行通知
     */
    @Override
    public void run() {
        for (PLVLinkMicEventHandler eventHandler : relay.dispatcher.listenersMap.keySet()) {
            // getUId is called once per handler when run executes, so streamInfo must be non-null
            // by then.
            eventHandler.onUserJoined(streamInfo.getUId());
        }
    }
}
