/*
 * Records one video play with its source and course codes, video length and played duration.
 */
package com.sylarix.trainapp.service

data class TraceLog(
        var sourceFrom: String,
        var sourceCode: String,
        var courseCode: String,
        var chapterCode: String,
        var trainCode: String,
        var videoLength: Long,
        var durationOfThisPlay: Long,
        var playTime: Long
)
