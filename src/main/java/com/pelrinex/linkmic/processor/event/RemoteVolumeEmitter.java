/*
 * Source for the remote volume Observable: on subscription it stores the emitter in the
 * dispatcher's bufferEmitter field, so the dispatcher can later push individual samples into that
 * stream.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 远程音量缓冲区发送器
 */
class RemoteVolumeEmitter implements ObservableOnSubscribe<PLVLinkMicEventHandler.PLVAudioVolumeInfo> {
    final UCloudEventDispatcher dispatcher;

    /**
     * 构造函数
     * @param dispatcher 事件分发器
     */
    RemoteVolumeEmitter(UCloudEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * 接受订阅设置缓冲区发送器
     * @param emitter 缓冲区发送器
     */
    @Override
    public void subscribe(ObservableEmitter<PLVLinkMicEventHandler.PLVAudioVolumeInfo> emitter) {
        // A later subscription overwrites this field, leaving only the newest emitter reachable.
        dispatcher.bufferEmitter = emitter;
    }
}
