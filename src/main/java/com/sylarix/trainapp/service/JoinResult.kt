package com.sylarix.trainapp.service

/**
 * 报名结果
 */
data class JoinResult(
    val id: Long,
    val createdBy: String,// 创建人
    val createdByStaffCode: String,// 创建人
    val createdByName: String,// 创建人
    val createdByManageCom: String,// 创建人
    val createdDate: String,// 创建时间
    val lastModifiedBy: String,// 最后修改人
    val lastModifiedDate: String,// 最后修改时间
    val courseSetCode: String,// 课程代码
    val trainCode: String,// 培训计划代码
    val joinSetDate: String,// 课程预计开始时间
    val totalRela: Long,// 课程任务数
    val finishRela: String?,// 完成任务数
    val isFinish: String// 是否完成
)
