/*
 * Immutable value for one course set's details; only the introduce, details and keys fields may be
 * null, and every other field, including dates, days, order and finish flag, is a non-null string.
 */
package com.sylarix.trainapp.service

data class SpecialDetail(
    val courseSetCode: String,
    val src: String,
    val title: String,
    val courseSetIntroduce: String?,
    val courseSetDetails: String?,
    val courseSetKeys: String?,
    val status: String,
    val startTime: String,
    val endTime: String,
    val limitedDays: String, //有效期
    val learnOrder: String, //顺序
    val isFinish: String, //是否完成
)
