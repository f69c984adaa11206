/*
 * Holds one vote record as an immutable value: creator and edit details, vote identity, title,
 * limit, time window and status.
 */
package com.sylarix.trainapp.service

/**
 * Every property is nullable, and the date and time properties hold text.
 */
data class ExcellentGroup(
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
