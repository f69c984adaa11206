package com.sylarix.trainapp.service

// 未读消息
data class UnreadMessageCount(
    val new: Int = 0,
    val person: Int = 0
)
