/*
 * Bundles exam and test paper codes, an exam count and question items into one value with
 * read-only fields.
 */
package com.sylarix.trainapp.service

data class SubmitExamData(
    val examCode: String,
    val testPaperCode: String,
    val signNameUrl: String = "",
    val examCount: Long,
    val testPaperQuestionVOS: List<QuestionItems>
)
