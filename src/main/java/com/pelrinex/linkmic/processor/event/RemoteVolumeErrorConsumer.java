/*
 * An RxJava error callback for the remote volume stream that writes the throwable's message to the
 * error log.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.foundationsdk.log.PLVCommonLog;

import io.reactivex.functions.Consumer;

/**
 * 远程音量错误消费者
 */
class RemoteVolumeErrorConsumer implements Consumer<Throwable> {
    final UCloudEventDispatcher dispatcher;

    /**
     * 构造函数
     * @param dispatcher 事件分发器
     */
    RemoteVolumeErrorConsumer(UCloudEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * 接受错误并记录日志
     * @param error 错误
     */
    @Override
    public void accept(Throwable error) {
        // A throwable without a message logs the text null after the colon, as string
        // concatenation renders null that way.
        PLVCommonLog.e("PLVLinkMicUCloudEventDispatcher", "remoteVolumeDisposable" + ":" + error.getMessage());
    }
}
