package com.sylarix.trainapp.service

/**
 * 阶段课程信息
 */
data class StageCourseInfo(
    /**
     * 培养方案
     */
    val scheduleContent: String?,

    /**
     *开课时间
     */
    val beginTime: String?,

    /**
     * 结束时间
     */
    val endTime: String?,

    /**
     * 签到时间
     */
    val signInTimeEnd: String?,
    val signInTimeStart: String?,
    val signOutTimeStart: String?,
    val signOutTimeEnd: String?,
    /**
     * 评估
     */
    val satisfactionEvaluate: String?,
    /**
     * 预计总课时
     */
    val courseHours: Float?,
    /**
     * 实际课时
     */
    val actualCourseHours: Float?,
    /**
     * 类型
     */
    val scheduleType: String?,
    /**
     * 当前进度
     */
    val scheduleStage: String?,

    val scheduleCode: String,
    val programCode: String?,
    var finishCondition: String?,
    val teacherCode: String?,
    val teacherName: String?,
    var evaluateTimeEnd: String?,
    var evaluateTimeStart: String?,
    var extendParamMap: CourseDetailInfo?
)
