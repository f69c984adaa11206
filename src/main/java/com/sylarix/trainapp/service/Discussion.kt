/*
 * Holds one discussion record as an immutable value, with its content, author, audit state, topic
 * and engagement counters in read-only properties.
 */
package com.sylarix.trainapp.service

/**
 * Every property is nullable with no default, so each constructor call must pass all of them, even
 * if only as null; dates, isTop and extendParamMap stay plain strings, and the generated equals,
 * hashCode and copy cover every field, including the imageUrls list.
 */
data class Discussion(
    val audienceUser: Boolean?,
    val auditState: String?,
    val branchType: String?,
    val collectionCount: Long?,
    val commentCount: Long?,
    val company: String?,
    val createdBy: String?,
    val createdByManageCom: String?,
    val createdByManageComName: String?,
    val createdByName: String?,
    val createdByStaffCode: String?,
    val createdDate: String?,
    val deleted: Boolean?,
    val discussionCode: String?,
    val discussionContent: String?,
    val extendParamMap: String?,
    val faceUrl: String?,
    val focusCount: Long?,
    val id: Long?,
    val imageUrl: String?,
    val imageUrls: List<String>?,
    val isTop: String?,
    val lastModifiedBy: String?,
    val lastModifiedDate: String?,
    val likeCount: Long?,
    val manageCom: String?,
    val manageComCondition: String?,
    val mulManageComCondition: String?,
    val shareCount: Long?,
    val status: String?,
    val topicCode: String?,
    val topicName: String?,
    val viewCount: Long?
)
