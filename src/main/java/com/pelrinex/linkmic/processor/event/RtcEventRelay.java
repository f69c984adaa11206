/*
 * Adds a single field to the listener: the dispatcher, fixed in the constructor and readable by
 * any class in the package.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.rtc.urtc.listener.URtcSdkEventListener;

/**
 * UCloud SDK 事件接收器: the listener UCloudEventDispatcher hands to the RTC SDK; the notifiers of
 * this package read the dispatcher through it.
 */
class RtcEventRelay implements URtcSdkEventListener {
    final UCloudEventDispatcher dispatcher;

    RtcEventRelay(UCloudEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
