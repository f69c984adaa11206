package com.sylarix.trainapp.service

/**
 * 阶段分值--选拔测试和线上考试数据源
 */
data class StageTaskInfo(
    val scheduleContent: String?,
    val beginTime: String?,
    val endTime: String?,
    val scheduleStage: String?,
    var finishCondition: String?,
    var isFinish: String?,
    var scheduleType: String?,
    var examName: String?,
    var examCode: String?,
    var testPaperCode: String?,
    var programCode: String?,
    var scheduleCode: String?,
    var examState: String?,
    var reviewState: String?,
    var examSubType: String?,
    var offlineAssessDesc: String?,
    var exams: MutableList<Exams>?,
    var fileId: MutableList<AttachFile>?,
    val scheduleExamInfoId: String?,
    var courseProgramId: String?,
    val id: String?,
    val comprehensiveAssessName: String?
)
