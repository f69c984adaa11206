/*
 * Carries one vote record: creator and audit fields, vote code, type and title, time window,
 * status and vote limit.
 */
package com.sylarix.trainapp.service

/**
 * Every property is nullable, so callers must handle absent values themselves.
 */
data class ExcellentTeacher(
    val id: String?,
    val createdBy: String?,
    val createdByStaffCode: String?,
    val createdByName: String?,
    val createdByManageCom: String?,
    val createdDate: String?,
    val lastModifiedBy: String?,
    val lastModifiedDate: String?,
    val programCode: String?,
    val voteCode: String?,
    val voteType: String?,
    val voteTitle: String?,
    val voteNumLimit: Int?,
    val startTime: String?,
    val finishTime: String?,
    val status: String?,
    val voteExist: Boolean?
)
