/*
 * Passes message list, detail and read-state calls straight to MessageRetrofitClient, adding only
 * defaults to the list query.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.network.MessageRetrofitClient
import javax.inject.Inject

class MessageService @Inject constructor(private val messageRetrofitClient: MessageRetrofitClient) {
    suspend fun fetchMessages(
        page: Long? = 0,
        size: Long? = 10,
        messageCate: String? = "new", //new 新消息 old阅读 all 所有
        messageType: String?,
        readState:String?
    ): Page<MessageItem> {
        // The client takes size before page and readState before messageCate; defaults are page 0,
        // size 10 and category "new", and explicit nulls still pass through.
        return messageRetrofitClient.fetchMessages(size, page, readState, messageCate, messageType)
    }

    suspend fun updateReadState(updateReadState: UpdateReadState): Long {
        return messageRetrofitClient.updateReadState(updateReadState)
    }

    suspend fun fetchMessageDetail(id:Long): MessageItem {
        return messageRetrofitClient.fetchMessageDetail(id)
    }
}
