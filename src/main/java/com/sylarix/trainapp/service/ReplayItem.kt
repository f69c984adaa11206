/*
 * Holds one replay's playback URL with its start and end times.
 */
package com.sylarix.trainapp.service

data class ReplayItem(
    val playbackUrl: String,
    val startTime: Long,
    val endTime: Long
)
