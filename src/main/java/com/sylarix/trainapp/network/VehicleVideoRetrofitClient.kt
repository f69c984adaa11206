package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.service.VehicleVideoItem
import retrofit2.http.GET
import retrofit2.http.Query

/// 车辆讲解视频
interface VehicleVideoRetrofitClient {
    /**
     * 获取车辆讲解视频
     */
    @Paged
    @GET("api/mobile/lt-short-video-list")
    suspend fun getVehicleVideoList(
        @Query("category") category: String? = null,
        @Query("subcategory") subcategory: String? = null,
        @Query("fileName") fileName: String? = null,
        @Query("branchType")branchType: String?,
        @Query("page")page: Long,
        @Query("size")size: Long,
    ): Page<VehicleVideoItem>
}
