/*
 * Holds one evaluation record. Most fields are nullable, but sourceName, objectName, itemId,
 * itemName and feedbackMethod must always be supplied.
 */
package com.sylarix.trainapp.service

/**
 * Only score and remark are var. Because the generated equals and hashCode include them, changing
 * either value alters a stored instance's hash in hash-based collections.
 */
data class EvaluateInfo(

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
    val audienceUser: Boolean?,
    val deleted: Boolean?,
    val extendParamMap: String?,
    val evaluationObject: String?,
    val sourceCode: String?,
    val sourceName: String,
    val objectCode: String?,
    val objectName: String,
    val itemId: Long,
    val itemName: String,
    val feedbackMethod: String,
    var score: Double?,
    var remark: String?,
    val content: String?,
    val status: String?,
    val rejectionReason: String?,
    val parentId: Int?
) {

}
