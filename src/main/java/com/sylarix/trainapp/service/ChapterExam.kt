/*
 * Plain data for one chapter exam; only score and level may be null.
 */
package com.sylarix.trainapp.service

data class ChapterExam(
    val chapterCode: String,
    val examCode: String,
    val examDuration: Int,
    val examName: String,
    val examState: String,
    val parentChapterCode: String,
    val testPaperCode: String,
    val score: String?,
    val level: String?
)
