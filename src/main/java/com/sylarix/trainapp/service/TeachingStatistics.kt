/*
 * Holds teaching figures, all nullable; counts, times and score are strings that callers must
 * parse before doing arithmetic.
 */
package com.sylarix.trainapp.service

data class TeachingStatistics(
    val getCertiNum: String?,
    val levelData: Map<String, Any>?,
    val liveCount: String?,
    val liveSumTime: String?,
    val offlineCount: String?,
    val offlineSumTime: String?,
    val sumScore: String?
)
