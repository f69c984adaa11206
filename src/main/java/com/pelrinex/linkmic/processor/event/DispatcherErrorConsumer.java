/*
 * An RxJava error callback that writes the throwable's message to the error log under the
 * dispatcher's tag.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.foundationsdk.log.PLVCommonLog;

import io.reactivex.functions.Consumer;

/**
 * 分发器错误消费者
 */
class DispatcherErrorConsumer implements Consumer<Throwable> {
    final UCloudEventDispatcher dispatcher;

    /**
     * 构造函数
     * @param dispatcher 事件分发器
     */
    DispatcherErrorConsumer(UCloudEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * 接受错误并记录日志
     * @param error 错误
     */
    @Override
    public void accept(Throwable error) {
        // If the throwable has no message, getMessage returns null and string concatenation writes
        // the text null.
        PLVCommonLog.e("PLVLinkMicUCloudEventDispatcher", "PLVLinkMicUCloudEventDispatcher：" + error.getMessage());
    }
}
