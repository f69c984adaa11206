/*
 * Fetches rank list items through the injected retrofit client, passing its arguments unchanged
 * and returning its result directly.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.RankRetrofitClient
import javax.inject.Inject

/**
 * 排行榜数据查询
 */
class RankService @Inject constructor(private val rankRetrofitClient: RankRetrofitClient) {

    private val loginInfo = TrainDataStore.syncLoginData

    /**
     * Without paging arguments, the first page is requested: page 0 with size 10.
     */
    suspend fun fetchRankListData(
        viewBody: RankModuleDataRequestBody,
        page: Long = 0,
        size: Long = 10
    ): List<RankItem> {
        return rankRetrofitClient.getRankListData(
            viewBody,
            page,
            size
        )
    }
}
