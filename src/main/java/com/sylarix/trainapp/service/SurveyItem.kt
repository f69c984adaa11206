/*
 * Immutable record of one exam entry: names, codes, cover, state and begin/end times as strings,
 * plus a numeric duration.
 */
package com.sylarix.trainapp.service

data class SurveyItem(
    val examName: String,
    val examCover: String,
    val name: String,
    val channelId: String,
    val noticeCode: String,
    val examEndTime: String,
    val examBeginTime: String,
    val testPaperCode: String,
    val examCode: String,
    val examState: String,
    val sourceName: String,
    val examDuration: Long
)
