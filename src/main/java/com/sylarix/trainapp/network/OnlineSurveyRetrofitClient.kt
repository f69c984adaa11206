package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.service.SurveyItem
import retrofit2.http.GET
import retrofit2.http.Query

/// 网络问答
interface OnlineSurveyRetrofitClient {
    /**
     * 获取调查列表
     */
    @Paged
    @GET("api/mobile/lt-test-papers-list")
    suspend fun fetchSurvey(
        @Query("size") size: Long?,
        @Query("page") page: Long?,
        @Query("dataCate") dataCate: String?,
        @Query("examType") examType: String?,
        @Query("trainCode") trainCode: String?
    ): Page<SurveyItem>
}
