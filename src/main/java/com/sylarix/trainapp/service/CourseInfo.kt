/*
 * Holds one course's display and progress data, such as chapter count, total and learned counts,
 * last learn time and score.
 */
package com.sylarix.trainapp.service

data class CourseInfo(
    val courseName: String,
    val courseCode: String,
    val courseIcon: String,
    val courseIntroduce: String?,
    val isFinish: String,
    val chapterCount: Int,
    val totalCount: Long,
    val learnedCount: Long,
    val lastLearnTime: String?,
    val evaluationScore: Float?,
    val teacherName: String?,
    val seqNo: Long,
    val learnCount: Long,
)
