/*
 * Immutable value of two Int counters, a String flag and an LtGameMap, all non-null.
 */
package com.sylarix.trainapp.service

data class LearningMaps(
    val currentCustoms: Int,
    val isFinish: String,
    val ltGameMap: LtGameMap,
    val totalCustoms: Int
)
