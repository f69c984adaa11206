/*
 * Holds one classification code record with audit fields, a parent code value, five free
 * parameters and an optional extension map, and as a data class it gets value equality, copy and
 * destructuring.
 */
package com.sylarix.trainapp.service

/**
 * Non-null fields must be given at construction, while the nullable ones, such as parentCodeValue,
 * remark and param1 to param5, may be absent.
 */
data class TopicClassify(
    val audienceUser: Boolean,
    val branchType: String?,
    val codeName: String,
    val codeType: String,
    val codeValue: String,
    val company: String,
    val createdBy: String,
    val createdByManageCom: String,
    val createdByManageComName: String?,
    val createdByName: String,
    val createdByStaffCode: String?,
    val createdDate: String,
    val deleted: Boolean,
    val extendParamMap: Map<String, Any>?,
    val id: Int,
    val lastModifiedBy: String,
    val lastModifiedDate: String,
    val manageComCondition: String?,
    val mulManageComCondition: String?,
    val param1: String?,
    val param2: String?,
    val param3: String?,
    val param4: String?,
    val param5: String?,
    val parentCodeValue: String?,
    val remark: String?,
    val seqNo: Int,
    val status: String
)
