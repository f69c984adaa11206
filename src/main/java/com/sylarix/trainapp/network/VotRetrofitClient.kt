/*
 * Declares a paged Retrofit GET for live channels filtered by branchType and liveStatus.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.service.LiveItem
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 获取正式课/测试课
 */
interface VotRetrofitClient {
    /**
     * branchType and liveStatus are non-null and always sent, while size and page are nullable and
     * dropped when null.
     */
    @Paged
    @GET("api/mobile/torlevo-live-channels")
    suspend fun fetchLives(
        @Query("size") size: Long?,
        @Query("page") page: Long?,
        @Query("branchType") branchType: String,
        @Query("liveStatus") liveStatus: String
    ): Page<LiveItem>
}
