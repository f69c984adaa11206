/*
 * Holds the progress state of one chapter, identified by chapterCode.
 */
package com.sylarix.trainapp.service

/**
 * isFinish and isUnlock are strings, not booleans; nullable fields may be absent.
 */
data class Progress(
        val chapterCode: String,
        val examState: String?,
        val isFinish: String?,
        val isUnlock: String,
        val lastPosition: Int,
        val learnOrder: String,
        val progress: Double,
        val score: Int?,
        val scormLastPosition: String?,
        val totalDuration: Long?
)
