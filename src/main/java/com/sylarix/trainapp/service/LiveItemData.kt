/*
 * Holds one item's record as an immutable value. Because it is a data class, it gets equals,
 * hashCode, toString, copy and component functions built from every constructor field.
 */
package com.sylarix.trainapp.service

/**
 * Only audienceUser, deleted and id are non-nullable, so any code that builds one must supply
 * them. Every other field may be null.
 */
data class LiveItemData(
    val audienceUser: Boolean,
    val branchType: String?,
    val category: String?,
    val categoryString: String?,
    val channelId: Long?,
    val channelPasswd: String?,
    val company: String?,
    val content: String?,
    val cover: String?,
    val createdBy: String?,
    val createdByManageCom: String?,
    val createdByManageComName: String?,
    val createdByName: String?,
    val createdByStaffCode: String?,
    val createdDate: String?,
    val deleted: Boolean,
    val endTime: String?,
    val extendParamMap: Map<String, Any>?,
    val id: Long,
    val introduce: String?,
    val lastModifiedBy: String?,
    val lastModifiedDate: String?,
    val linkMicLimit: Int?,
    val liveStatus: String?,
    val manageComCondition: String?,
    val messageStatus: String?,
    val mulManageComCondition: String?,
    val name: String?,
    val newScene: String?,
    val playBackView: Int?,
    val playbackUrl: String?,
    val pureRtcEnabled: String?,
    val sourceCode: String?,
    val sourceFrom: String?,
    val startTime: String?,
    val status: String?,
    val subcategory: String?,
    val teacherCode: String?,
    val teacherName: String?,
    val template: String?
)
