package com.sylarix.trainapp.service

/**
 * Only title and messageType are nullable here, although the existing field docs mark every field
 * as optional.
 */
data class MessageItem(
    /**
     * (long, optional): 公告id ,
     */
    val id: Long,
    /**
     * (String, optional): 标题 ,
     */
    val title: String?,
    /**
     * (String, optional): 内容 ,
     */
    val content: String,
    /**
     * (String, optional): 消息code ,
     */
    val messageCode: String,
    /**
     * (String, optional): 读状态 ,
     */
    val readState: String,
    /**
     * (String, optional): 消息类型 ,
     */
    val messageType: String?,

    val createdByName: String,
    /**
     * (String, optional): 公告发布时间 ,
     */
    val createdDate: String
){
    companion object{
        /**
         * Placeholder item with id 0 and messageType "all"; title, content and dates are empty
         * strings, so it is never a real notice.
         */
        val empty = MessageItem(0,"","","","", "all","", "")
    }
}
