/*
 * Holds one URTCSdkStats snapshot and, for each handler passed to accept, converts it with
 * UCloudEventDispatcher.toNetworkStatus and reports it as remote network status.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.pelrinex.rtc.urtc.model.URTCSdkStats;

/**
 * 远程网络状态事件安排器
 */
class RemoteStatsNotifier implements PLVSugarUtil.Consumer {
    final RtcEventRelay relay;
    final URTCSdkStats stats;

    /**
     * 构造函数
     * @param relay 事件接收器
     * @param stats 网络状态数据
     */
    RemoteStatsNotifier(RtcEventRelay relay, URTCSdkStats stats) {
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
        notifyRemoteStats((PLVLinkMicEventHandler) eventHandler);
    }

    /**
     * 通知远程网络状态
     * @param eventHandler 事件处理器
     */
    public void notifyRemoteStats(PLVLinkMicEventHandler eventHandler) {
        // Conversion runs per call, so with three handlers toNetworkStatus runs three times on the
        // same stats.
        eventHandler.onRemoteNetworkStatus(UCloudEventDispatcher.toNetworkStatus(stats));
    }
}
