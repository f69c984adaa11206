/*
 * Wraps LiveRetrofitClient with suspend calls for live lists, player config, replays and live
 * detail. Each method passes its arguments to the client unchanged and returns the client's result
 * as is. The stored login data only supplies the default branch type for live lists.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.LiveRetrofitClient
import javax.inject.Inject

class LiveService @Inject constructor(
    private val liveRetrofitClient: LiveRetrofitClient
) {

    /**
     * Read once when the service is constructed, so the default branchType keeps the login data
     * from that moment.
     */
    private val loginInfo = TrainDataStore.getSyncLoginData()

    /**
     * Only branchType, size (10) and page (0) have non-null defaults; any filter left out is
     * passed as null.
     */
    suspend fun fetchLives(
        branchType: String = loginInfo.currentBranchType,
        channelId: String? = null,
        liveStatus: String? = null,
        category: String? = null,
        size: Long? = 10,
        page: Long? = 0,
        name: String? = null
    ): Page<LiveItem> {
        return liveRetrofitClient.fetchLives(
            branchType,
            channelId,
            liveStatus,
            category,
            size,
            page,
            name,
        )
    }

    suspend fun fetchPLVConfig(): PLVConfig {
        return liveRetrofitClient.fetchPLVConfig()
    }

    suspend fun fetchReplay(
        channelId: Long
    ): List<ReplayItem> {
        return liveRetrofitClient.fetchReplay(
            channelId
        )
    }

    suspend fun fetchLiveDetail(id: Long): PubRespInfoModel<LiveItem>{
        return liveRetrofitClient.fetchLiveDetail(id)
    }

}
