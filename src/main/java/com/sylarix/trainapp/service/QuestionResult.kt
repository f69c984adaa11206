/*
 * Holds one question record: its creator and audit details, branch and management scope
 * conditions, audience and deletion flags, and the asked text.
 */
package com.sylarix.trainapp.service

/**
 * All eighteen properties are nullable, so any may be absent; generated equality and copy cover
 * every one.
 */
data class QuestionResult(
    val id: String?,
    val company: String?,
    val createdBy: String?,
    val createdByStaffCode: String?,
    val createdByName: String?,
    val createdByManageCom: String?,
    val createdDate: String?,
    val lastModifiedBy: String?,
    val lastModifiedDate: String?,
    val branchType: String?,
    val manageComCondition: String?,
    val mulManageComCondition: String?,
    val audienceUser: Boolean?,
    val deleted: Boolean?,
    val extendParamMap: String?,
    val programCode: String?,
    val trainCode: String?,
    val askContent: String?
)
