/*
 * Immutable record of a teacher name, cover, name, start time, channel and notice code.
 */
package com.sylarix.trainapp.service

data class VotItem(
    val teacherName: String,
    val cover: String,
    val name: String,
    val startTime: Long,
    val channelId: String,
    val noticeCode: String
)
