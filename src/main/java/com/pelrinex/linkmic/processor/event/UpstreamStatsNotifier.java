/*
 * Holds one URTCSdkStats snapshot and, for each handler passed to accept, converts it with
 * UCloudEventDispatcher.toNetworkStatus and reports it as upstream network status.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.pelrinex.rtc.urtc.model.URTCSdkStats;

/**
 * 上行网络状态事件安排器
 */
class UpstreamStatsNotifier implements PLVSugarUtil.Consumer {
    final RtcEventRelay relay;
    final URTCSdkStats stats;

    /**
     * 构造函数
     * @param relay 事件接收器
     * @param stats 网络状态数据
     */
    UpstreamStatsNotifier(RtcEventRelay relay, URTCSdkStats stats) {
        this.relay = relay;
        this.stats = stats;
    }

    /**
     * 接受事件处理器并通知
     * @param eventHandler 事件处理器
     */
    @Override
    public void accept(Object eventHandler) {
        // The cast requires each object passed in to be a PLVLinkMicEventHandler; any other type
        // throws ClassCastException.
        notifyUpstreamStats((PLVLinkMicEventHandler) eventHandler);
    }

    /**
     * 通知上行网络状态
     * @param eventHandler 事件处理器
     */
    public void notifyUpstreamStats(PLVLinkMicEventHandler eventHandler) {
        // Conversion runs per call, so with three handlers toNetworkStatus runs three times on the
        // same stats.
        eventHandler.onUpstreamNetworkStatus(UCloudEventDispatcher.toNetworkStatus(stats));
    }
}
