/*
 * Source for the local volume Observable: on subscription it stores the emitter in the
 * dispatcher's sampleEmitter field, so the dispatcher can push samples into the stream later.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 本地音量发送器
 */
class LocalVolumeEmitter implements ObservableOnSubscribe<PLVLinkMicEventHandler.PLVAudioVolumeInfo> {
    final UCloudEventDispatcher dispatcher;

    /**
     * 构造函数
     * @param dispatcher 事件分发器
     */
    LocalVolumeEmitter(UCloudEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * 接受订阅设置采样发送器
     * @param emitter 采样发送器
     */
    @Override
    public void subscribe(ObservableEmitter<PLVLinkMicEventHandler.PLVAudioVolumeInfo> emitter) {
        // A later subscription overwrites this field, so only the latest emitter stays reachable
        // from the dispatcher.
        dispatcher.sampleEmitter = emitter;
    }
}
