/*
 * Immutable value for one task entry; only objectType, objectCode, seqNo, isFinish and
 * lastLearnTime are required, while the course and exam fields, counts, score and durations may be
 * null.
 */
package com.sylarix.trainapp.service

data class SpecialDetailTask(
    val objectType: String,
    val objectCode: String,
    val courseName: String?,
    val courseIcon: String?,
    val courseCover: String?,
    val courseKeys: String?,
    val chapterCount: Long?,
    val evaluationScore: Float?,
    val canLearn: String?,
    val learnedDuration: Long?,
    val totalDuration: Long?,
    val seqNo: String,
    val examName: String?,
    val examType: String?,
    val publishUnit: String?,
    val isFinish: String,
    val lastLearnTime: String,
)
