package com.sylarix.trainapp.service

/**
 * 专题信息
 */
data class SpecialItem(

    /**
     * 讲师名称
     */
    val teacherName: String,

    /**
     * 图标
     */
    val src: String,

    /**
     * 标题
     */
    val title: String,

    /**
     * 结束时间
     */
    val endTime: String,

    /**
     * 开始时间
     */
    val startTime: String,

    /**
     * 频道id
     */
    val channelId: String,

    /**
     * 浏览数量
     */
    val viewCount: Long,
    /**
     * 加入学习数
     */
    val learnCount: Long,

    /**
     * 发起人
     */
    val noticeCode: String,

    /**
     * id
     */
    val courseSetCode: String
)
