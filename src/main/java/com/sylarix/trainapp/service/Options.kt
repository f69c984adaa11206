package com.sylarix.trainapp.service

// 习题选项
data class Options(
    // 试卷总答题数
    val allChapters: Long?,
    // 试卷已完成答题数
    val finishedChapters: Long?,
    // 习题归属的课程code
    val courseCode: String?,
    // 习题归属的课程name
    val courseName: String?,
    // 考试或者试卷code
    val examCode: String?,
    val testPaperCode: String?,
    // 考试或试卷结束时间
    val examEndTime: String?,
    // 习题创建时间
    val createdDate: String?,
    // 考试或试卷开始时间
    val examBeginTime: String?,
    // 试题或试卷name
    val examName: String?,
    // 考试已完成数
    val finishedSchedules: Long?,
    // 培训项目code
    val programCode: String?,
    // 培训项目name
    val programName: String?,
    // 考试总答题数
    val allSchedules: Long?,
    // 考试channelid
    val channelId: Long?,
    // 考试老师名字
    val teacherName: String?,
    // 选项name
    val name: String?,
    // 选项答题开始时间
    val beginTime: String?,
    // 选项答题结束时间
    val endTime: String?,
    // 作业标题
    val homeWorkTitle: String?,
    // 选项code
    val id: Long?,
    val homeWorkCode: String?
) {
}
