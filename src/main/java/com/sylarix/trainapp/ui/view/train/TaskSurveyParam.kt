/*
 * Holds twelve string keys, each constant's value spelling its own name, so renaming a constant in
 * code leaves the key string it stands for unchanged.
 */
package com.sylarix.trainapp.ui.view.train

object TaskSurveyParam {
    const val programCode = "programCode"
    const val stageCode = "stageCode"
    const val examState = "examState"
    const val examName = "examName"
    const val encryptedData = "encryptedData"
    const val testPaperCode = "testPaperCode"
    const val examDuration = "examDuration"
    const val testPaperName = "testPaperName"
    const val examCode = "examCode"
    const val scheduleCode = "scheduleCode"
    const val data = "data"
    const val sourceFrom = "sourceFrom"
}
