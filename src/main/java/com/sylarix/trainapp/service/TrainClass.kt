/*
 * Immutable summary of a training program: name, cover, schedule, state and task progress.
 */
package com.sylarix.trainapp.service

/**
 * Due times stay unparsed strings, and the task counts may be null.
 */
data class TrainClass(
        val programName: String,
        val programCover: String,
        val masterName: String?,
        val dueStartTime: String,
        val dueFinishTime: String,
        val trainState: String,
        val programCode: String,
        val programKeys: String?,
        val totalTaskCount: Long?,
        val finishTaskCount: Long?,
        val finishState: String?
)
