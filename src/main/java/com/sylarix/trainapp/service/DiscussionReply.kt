/*
 * Holds one reply to a discussion as an immutable value, with every property nullable so that any
 * absent value is carried as null rather than a default.
 */
package com.sylarix.trainapp.service

/**
 * No parameter has a default, so a caller must pass all 25 values; id is a Long, while dates and
 * isTop stay plain strings.
 */
data class DiscussionReply(
    val audienceUser: Boolean?,
    val branchType: String?,
    val company: String?,
    val createdBy: String?,
    val createdByManageCom: String?,
    val createdByManageComName: String?,
    val createdByName: String?,
    val createdByStaffCode: String?,
    val createdDate: String?,
    val currentUserName: String?,
    val deleted: Boolean?,
    val discussionCode: String?,
    val discussionContent: String?,
    val extendParamMap: String?,
    val faceUrl: String?,
    val id: Long?,
    val isTop: String?,
    val lastModifiedBy: String?,
    val lastModifiedDate: String?,
    val manageComCondition: String?,
    val mulManageComCondition: String?,
    val publisher: String?,
    val replyCode: String?,
    val replyContent: String?,
    val state: String?
)
