/*
 * Holds a training plan's summary, with progress kept as a string defaulting to "0".
 */
package com.sylarix.trainapp.service

/**
 * Only the two task counts lack defaults, so every caller must pass them, though null is allowed.
 */
data class LastTrain(
    /**
     * 计划代码
     */
    val programCode: String = "",
    /**
     * 培训图片地址
     */
    val programCover: String? = "",

    /**
     * 培训名称
     */
    val programName: String? = "",

    /**
     * 计划开始时间
     */
    val dueStartTime: String? = "",
    /**
     * 计划结束时间
     */
    val dueFinishTime: String? = "",
    /**
     * 进度
     */
    val processPercent: String? = "0",

    /**
     * 总任务数
     */
    val totalTaskCount: Long?,

    /**
     * 完成任务数
     */
    val finishTaskCount: Long?
)
