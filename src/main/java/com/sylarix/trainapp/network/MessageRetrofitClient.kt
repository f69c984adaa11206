package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.service.MessageItem
import com.sylarix.trainapp.service.UpdateReadState
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/// 消息中心Retrofit 服务
interface MessageRetrofitClient {
    /// 消息中心列表
    /// 参数：size(页容量)，page（页码），messageCate（消息分类）
    /// readState(已读状态（READ已读,NORMAL未读）)
    /// messageType(标签（WARNNING振动提醒，LABEL标签）)
    @Paged
    @GET("api/mobile/lt-message/query-by-message-cate")
    suspend fun fetchMessages(
        @Query("size")size: Long?,
        @Query("page")page: Long?,
        @Query("readState")readState: String?,
        @Query("messageCate")messageCate: String?,
        @Query("messageType")messageType: String?,
    ): Page<MessageItem>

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
