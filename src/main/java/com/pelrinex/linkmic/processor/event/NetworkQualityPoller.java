/*
 * Runs on each tick of a Long-valued RxJava stream, converting the dispatcher's stored local and
 * remote quality values and reporting both through notifyNetworkQuality.
 */
package com.pelrinex.linkmic.processor.event;

import io.reactivex.functions.Consumer;

/**
 * 网络轮询消费者
 */
class NetworkQualityPoller implements Consumer<Long> {
    final UCloudEventDispatcher dispatcher;

    /**
     * 构造函数
     * @param dispatcher 事件分发器
     */
    NetworkQualityPoller(UCloudEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * 接受输入并通知网络质量
     * @param poll 轮询信号
     */
    @Override
    public void accept(Long poll) {
        // The tick value is ignored; only localQuality and remoteQuality as they stand at tick
        // time matter.
        dispatcher.notifyNetworkQuality(dispatcher.toNetworkQuality(dispatcher.localQuality),
                dispatcher.toNetworkQuality(dispatcher.remoteQuality));
    }
}
