/*
 * Declares Retrofit endpoints for course sets: a paged list filtered by branchType and title, then
 * detail, per-task status list and start-study, each keyed by a courseSetCode query parameter.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.service.JoinResult
import com.sylarix.trainapp.service.SpecialDetail
import com.sylarix.trainapp.service.SpecialDetailTask
import com.sylarix.trainapp.service.SpecialItem
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * joinSpecial starts progress with a GET, not a POST, and returns a PubRespInfoModel, whereas the
 * detail and task calls return bare models. A null courseSetCode is dropped from the query, so the
 * request then carries no code at all.
 */
interface SpecialRetrofitClient {
    /**
     * 获取专题列表
     *  参数：branchType:引用来源， title分类编码 page页码 size页容量
     */
    @Paged
    @GET("api/mobile/lt-course-set-list")
    suspend fun fetchSpecials(
        @Query("branchType") branchType: String?,
        @Query("title") title: String?,
        @Query("size") size: Long?,
        @Query("page") page: Long?
    ): Page<SpecialItem>

    /**
     * 获取专题详情
     */
    @GET("api/mobile/lt-course-set-detail")
    suspend fun fetchSpecialDetail(
        @Query("courseSetCode") courseSetCode: String?
    ): SpecialDetail

    /**
     * 获取专题详情的子项
     */
    @GET("api/mobile/lt-course-set-status-list")
    suspend fun fetchSpecialDetailTasks(
        @Query("courseSetCode") courseSetCode: String?
    ): List<SpecialDetailTask>

    /**
     * 开始专题进度
     */
    @GET("api/mobile/lt-course-set-start-study")
    suspend fun joinSpecial(
        @Query("courseSetCode") courseSetCode: String?
    ): PubRespInfoModel<JoinResult>
}
