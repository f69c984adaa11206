/*
 * Holds one task's type, codes, name, times and status as mutable strings that default to empty,
 * so an instance can start empty.
 */
package com.sylarix.trainapp.service

/**
 * A plain class, not a data class, so equality compares references, not field values.
 */
class LastJoinTask(
    /**
     * 类型
     */
    var type: String = "",
    /**
     * 考试代码
     */
    var examCode: String = "",
    /**
     * 试卷代码
     */
    var testPaperCode: String = "",
    /**
     * 作业代码
     */
    var homeWorkCode: String = "",
    /**
     * 课程代码
     */
    var publishCode: String = "",
    /**
     * 任务名称
     */
    var name: String = "",
    /**
     * 开始时间
     */
    var startTime: String = "",
    /**
     * 结束时间
     */
    var endTime: String = "",
    /**
     * 任务状态
     */
    var status: String = ""
)
