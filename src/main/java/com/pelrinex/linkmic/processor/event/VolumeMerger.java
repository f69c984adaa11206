/*
 * An RxJava map step over a batch of volume samples that collapses the batch to one entry per user
 * ID, keeping the volume of the last sample seen for each user and building fresh info objects for
 * the result.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音量信息聚合
 */
class VolumeMerger implements Function<List<PLVLinkMicEventHandler.PLVAudioVolumeInfo>, List<PLVLinkMicEventHandler.PLVAudioVolumeInfo>> {
    final UCloudEventDispatcher dispatcher;

    /**
     * 构造函数
     * @param dispatcher 事件分发器
     */
    VolumeMerger(UCloudEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * 按用户合并音量信息，同一用户保留最后一条
     */
    @Override
    public List<PLVLinkMicEventHandler.PLVAudioVolumeInfo> apply(List<PLVLinkMicEventHandler.PLVAudioVolumeInfo> volumeInfoList) {
        // HashMap.put replaces earlier values, which gives the last-wins rule:
        // [(u1,10),(u2,5),(u1,30)] becomes u1 to 30 and u2 to 5.
        HashMap<String, Integer> volumeCache = new HashMap<>();
        for (PLVLinkMicEventHandler.PLVAudioVolumeInfo volumeInfo : volumeInfoList) {
            volumeCache.put(volumeInfo.getUid(), volumeInfo.getVolume());
        }
        List<PLVLinkMicEventHandler.PLVAudioVolumeInfo> count = new ArrayList<>();
        // Output order follows HashMap iteration, not input order; an empty batch returns an empty
        // list.
        for (Map.Entry<String, Integer> entry : volumeCache.entrySet()) {
            count.add(new PLVLinkMicEventHandler.PLVAudioVolumeInfo(entry.getKey(), entry.getValue()));
        }
        return count;
    }
}
