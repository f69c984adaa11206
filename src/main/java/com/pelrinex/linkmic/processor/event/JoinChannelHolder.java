/*
 * Holds one ChannelInfo that is fixed at construction, though that info stays mutable.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 加入频道结果: the channel that was joined, with the handlers to tell and the uid that joined.
 */
class JoinChannelHolder {
    final ChannelInfo channelInfo;

    JoinChannelHolder(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    static class ChannelInfo {
        /**
         * A HashMap, so each handler is held once and putting it again replaces its value.
         */
        final Map<PLVLinkMicEventHandler, Object> listeners = new HashMap<>();

        String uid;
    }
}
