/*
 * Pairs a status string with one ExamItem; neither may be null.
 */
package com.sylarix.trainapp.service

data class JoinChapterResp (
    val status: String,
    val data: ExamItem
)
