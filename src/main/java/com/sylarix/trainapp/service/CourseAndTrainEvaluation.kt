package com.sylarix.trainapp.service

/**
 * 课程评价
 *返回的字段：
 *- evaluationObject  评价对象 字典（班级和课程）
 * - sourceCode      评价项来源编码
 * - sourceName      课程名称
 * - objectCode      班级/课程编号
 *- objectName 班级/课程名称
 * - itemId      评价项ID
 *- itemName 评价项名称
 * - feedbackMethod   评价方式 字典
 * - score      评分
 * - remark      学员意见
* -content    评分标准
*- status   状态
*- rejectionReason    驳回原因
 * - sensitiveWordStatus 敏感词审核状态
*- parentId    评价结果ID
* - createdDate    创建日期
 */
data class CourseAndTrainEvaluation (
    val evaluationObject:String?,
    val sourceCode:String?,
    val sourceName:String?,
    val objectCode:String?,
    val objectName:String?,
    val itemId:Long?,
    val itemName:String?,
    val feedbackMethod:String?,
    val score:Float?,
    val remark:String?,
    val content:String?,
    val status:String?,
    val rejectionReason:String?,
    val parentId:Long?,
    val sensitiveWordStatus: String?,
    val createdDate: String?
)
