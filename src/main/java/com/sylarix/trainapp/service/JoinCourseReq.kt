package com.sylarix.trainapp.service

/**
 * 报名
 */
data class JoinCourseReq(
    /**
     * 学员来源
     */
    val sourceFrom: String,

    /**
     * 培训订单号
     */
    val sourceCode: String,

    /**
     * 课程代码
     */
    val courseCode: String,

    /**
     * 项目代码
     */
    val trainCode: String
)
