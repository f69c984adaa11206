/*
 * Holds one topic record as a value type whose read-only properties all accept null.
 */
package com.sylarix.trainapp.service

/**
 * As a data class, equals, hashCode, copy and toString cover all constructor properties, and since
 * none has a default, callers must pass every argument, null included.
 */
data class TopicData(
    val audienceUser: Boolean?,
    val branchType: String?,
    val categoryCode: String?,
    val classifyName: String?,
    val company: String?,
    val createdBy: String?,
    val createdByManageCom: String?,
    val createdByManageComName: String?,
    val createdByName: String?,
    val createdByStaffCode: String?,
    val createdDate: String?,
    val deleted: Boolean?,
    val discussionNum: Long?,
    val extendParamMap: String?,
    val hot: String?,
    val id: Long?,
    val lastModifiedBy: String?,
    val lastModifiedDate: String?,
    val manageCom: String?,
    val manageComCondition: String?,
    val mulManageComCondition: String?,
    val replyNum: Long?,
    val seqNo: Long?,
    val state: String?,
    val topicCode: String?,
    val topicName: String?
)
