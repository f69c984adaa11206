/*
 * Declares Retrofit endpoints for ranking list data, plus read-state update and message detail on
 * the same paths and with the same types that MessageRetrofitClient uses.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.service.MessageItem
import com.sylarix.trainapp.service.RankItem
import com.sylarix.trainapp.service.RankModuleDataRequestBody
import com.sylarix.trainapp.service.UpdateReadState
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getRankListData POSTs its filter as a JSON body and puts page and size in the query string. Both
 * are non-null, so every call must supply them, and the result is a plain List rather than a Page.
 */
interface RankRetrofitClient {
    /// 获取排行榜列表数据
    /// 参数：size(页容量)，page（页码）
    @POST("api/mobile/lt-page-view-module-data")
    suspend fun getRankListData(@Body body: RankModuleDataRequestBody,@Query("page")page: Long,@Query("size")size: Long): List<RankItem>

    /// 修改读取状态
    /// 参数：id(消息id)
    @POST("api/mobile/lt-messages/update-read-state")
    suspend fun updateReadState(@Body updateReadState: UpdateReadState): Long

    /// 消息列表 - 消息详情
    /// 参数：id(消息id)
    @GET("api/mobile/lt-messages/{id}")
    suspend fun fetchMessageDetail(
        @Path("id")id:Long,
    ): MessageItem
}
