package com.sylarix.trainapp.ui.view.exam

/**
 * 考试模块共用的参数变量
 */
object ExamParams {
    /**
     * 参数考试模式变量
     */
    const val examSource = "examSource"

    /**
     * 考试安排信息ID
     */
    const val scheduleExamInfoId = "scheduleExamInfoId"

    /**
     * 考试卷编码
     */
    const val testPaperCode = "testPaperCode"

    /**
     * 课程编码
     */
    const val courseProgramId = "courseProgramId"

    /**
     * 考试编码
     */
    const val examCode = "examCode"

    /**
     * 考试次数
     */
    const val examCount = "examCount"

    /**
     * 是否仅查看错题
     */
    const val isOnlyWrong = "isOnlyWrong"
}
