/*
 * Immutable evaluation record; every field is nullable yet has no default, so each must be passed.
 */
package com.sylarix.trainapp.service

data class NoticeAndCaseEvaluation(
    val evaluateFrom: String?,
    val evaluateCode: String?,
    val sourceName: String?,
    val status: String?,
    val rejectionReason: String?,
    val parentId: Long?,
    val score: Float?,
    val remark: String?,
    val sensitiveWordStatus: String?,
    val createdDate: String?
)
