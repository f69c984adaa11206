package com.sylarix.trainapp.service

/**
 * 课程项目类型
 */
data class LtCourseProgramType(
    val typeCode: String?,
    val typeName: String?,
    val parentTypeCode: String?,//上级项目类别
    val growthOrder: String?,
    val trainType: String?,
    val isLecturerAuth: String?,
    val isUnifiedCourseFee: String?, //课程受课费是否统一
    val seqNo: Int?,
    val status: String?, //状态
    val branchType: String?,
    val remark: String?,
    val authType: String?,
    val isFinish: String?,
    val totalCount: Int?,//总数
    val isFinishCount: Int? //完成数
)
