/*
 * Declares Retrofit calls for live streaming: player config, a paged channel list filtered by
 * branch, status, category and name, one channel's info, and its replay sessions.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.service.LiveItem
import com.sylarix.trainapp.service.PLVConfig
import com.sylarix.trainapp.service.ReplayItem
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Live data comes from a Torlevo-backed service; fetchPLVConfig is fetched separately from the
 * channel lists.
 */
interface LiveRetrofitClient {
    @GET("api/mobile/torlevo-live-config")
    suspend fun fetchPLVConfig(): PLVConfig

    @GET("api/mobile/torlevo-live-channels")
    @Paged
    suspend fun fetchLives(
        @Query("branchType") branchType: String,
        @Query("channelId") channelId: String?,
        @Query("liveStatus") liveStatus: String?,
        @Query("category") category: String?,
        @Query("size") size: Long?,
        @Query("page") page: Long?,
        @Query("name") name: String?
    ): Page<LiveItem>

    /**
     * Looks up a live item by numeric id, wrapped in PubRespInfoModel; replays take channelId as a
     * Long, while fetchLives filters channelId as a String.
     */
    @GET("api/mobile/torlevo-live-info")
    suspend fun fetchLiveDetail(
        @Query("id") id: Long
    ): PubRespInfoModel<LiveItem>

    @GET("api/mobile/torlevo-live-sessions")
    suspend fun fetchReplay(
        @Query("channelId") channelId: Long
    ): List<ReplayItem>
}
