/*
 * Carries no state except the engine reference, which is final and set once in the constructor.
 */
package com.pelrinex.linkmic.processor.event;

/**
 * 远端流事件监听: the stream callbacks of UCloudRtcEngine; the stream open/close tasks and the
 * first-frame listener reach the engine through it.
 */
class StreamEventListener {
    final UCloudRtcEngine engine;

    StreamEventListener(UCloudRtcEngine engine) {
        this.engine = engine;
    }
}
