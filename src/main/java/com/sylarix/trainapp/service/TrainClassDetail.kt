/*
 * Holds one training program's detail record, which TrainListService.fetchClassDetail returns;
 * dates and flags stay plain strings and only the two task counts are numbers.
 */
package com.sylarix.trainapp.service

/**
 * The first ten properties are non-null and the remaining fourteen nullable, so only the latter
 * need null checks; equals, hashCode and copy cover all twenty-four.
 */
data class TrainClassDetail(
    val programName:String,     // 班级名称
    val programCover:String,        // 班级图片
    val dueStartTime:String,     // 开始时间
    val dueFinishTime:String,   // 结束时间
    val programDetails:String,  // 班级简介
    val programAddress:String,          // 上课地点
    val totalTaskCount:Long,     // 全部任务
    val finishTaskCount:Long,     // 完成任务
    val programCode:String,     // 班级id
    val publishRange:String,
    val masterName:String?,  // 班主任
    val masterCode:String?,  // 班主任工号
    val programKeys:String?,  // 标签
    val extendParamMap:ExtendParam?,
    val language:String?,
    val applyEndDate:String?,
    val finishState:String?,
    val trainState:String?,
    val programAddressImage:String?,
    val masterInfo: MasterInfo?,
    val isComment: String?,
    val commentStartTime: String?,
    val commentEndTime: String?,
    val needGroup: String?
)
