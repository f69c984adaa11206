/*
 * Receives local audio volume samples from an RxJava stream and passes each one to every listener
 * in the dispatcher's listenersMap.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

import io.reactivex.functions.Consumer;

/**
 * 本地音量消费者
 */
class LocalVolumeConsumer implements Consumer<PLVLinkMicEventHandler.PLVAudioVolumeInfo> {
    final UCloudEventDispatcher dispatcher;

    /**
     * 构造函数
     * @param dispatcher 事件分发器
     */
    LocalVolumeConsumer(UCloudEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * 接受音量信息并通知
     * @param volumeInfo 音量信息
     */
    @Override
    public void accept(PLVLinkMicEventHandler.PLVAudioVolumeInfo volumeInfo) {
        // accept and notifyLocalVolume share one path, so the public method can also be called
        // directly, outside the stream.
        notifyLocalVolume(volumeInfo);
    }

    /**
     * 通知本地音量
     * @param volumeInfo 音量信息
     */
    public void notifyLocalVolume(PLVLinkMicEventHandler.PLVAudioVolumeInfo volumeInfo) {
        // The same volumeInfo object reaches each handler in keySet order; an empty listenersMap
        // means no callback.
        for (PLVLinkMicEventHandler eventHandler : dispatcher.listenersMap.keySet()) {
            eventHandler.onLocalAudioVolumeIndication(volumeInfo);
        }
    }
}
