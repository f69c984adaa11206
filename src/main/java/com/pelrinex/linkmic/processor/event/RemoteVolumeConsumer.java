/*
 * Receives batches of remote audio volume samples from an RxJava stream and hands each batch, as
 * an array, to every listener in the dispatcher.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 远程音量消费者
 */
class RemoteVolumeConsumer implements Consumer<List<PLVLinkMicEventHandler.PLVAudioVolumeInfo>> {
    final UCloudEventDispatcher dispatcher;

    /**
     * 构造函数
     * @param dispatcher 事件分发器
     */
    RemoteVolumeConsumer(UCloudEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * 接受音量信息并通知
     * @param volumeList 音量信息
     */
    @Override
    public void accept(List<PLVLinkMicEventHandler.PLVAudioVolumeInfo> volumeList) {
        // accept and notifyRemoteVolume share one path, so the public method also works when
        // called directly.
        notifyRemoteVolume(volumeList);
    }

    /**
     * 通知远程音量
     * @param volumeList 音量信息
     */
    public void notifyRemoteVolume(List<PLVLinkMicEventHandler.PLVAudioVolumeInfo> volumeList) {
        // The list is converted once, before the loop, so every handler gets the same array; an
        // empty list yields an empty array, not null.
        PLVLinkMicEventHandler.PLVAudioVolumeInfo[] volumeInfoArray = volumeList.toArray(new PLVLinkMicEventHandler.PLVAudioVolumeInfo[0]);
        // Handlers are visited in keySet order; with no listeners the array is built but unused.
        for (PLVLinkMicEventHandler eventHandler : dispatcher.listenersMap.keySet()) {
            eventHandler.onRemoteAudioVolumeIndication(volumeInfoArray);
        }
    }
}
