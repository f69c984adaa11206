/*
 * Holds one scheduled exam entry as a data class whose fields are all nullable and mutable.
 */
package com.sylarix.trainapp.service

/**
 * No field has a default, so callers must pass all twelve values, even when a value is null.
 */
data class Exams(
    var scheduleExamInfoId: String?,
    var courseProgramId: String?,
    var type: String?,
    var examCode: String?,
    var beginTime: String?,
    var endTime: String?,
    var fileId: List<AttachFile>?,
    var examState: String?,
    var scheduleContent: String?,
    var offlineAssessDesc: String?,
    var isFinish: String?,
    var testPaperCode: String?
)
