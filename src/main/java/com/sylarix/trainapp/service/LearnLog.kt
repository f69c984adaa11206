/*
 * Immutable learning-record holder; isFinish is required, every other field may be null.
 */
package com.sylarix.trainapp.service

data class LearnLog(
    val isFinish: String,
    val lastPosition: Progress?,
    val learned: List<String>?,
    val learnedCount: Int?,
    val progress: List<Progress>?,
    val totalCount: Int?
)
