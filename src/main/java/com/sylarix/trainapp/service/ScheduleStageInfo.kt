/*
 * Describes a schedule stage; every field is nullable, so any of them may be absent.
 */
package com.sylarix.trainapp.service

data class ScheduleStageInfo(
    val stageCode: String?,
    val programCode: String?,
    val stageTitle: String?,
    val startTime: String?,
    val finishTime: String?
)
