/*
 * Task summary of counts, a type and its Options; only isExpanded is mutable.
 */
package com.sylarix.trainapp.service

data class TaskItem(
    val finished: Long,
    val nofinished: Long,
    val rate: Long,
    val join: Long,
    val type: String,
    val options: List<Options>,
    val nopass: Long,
    val retake: Long,
    val audit: Long,
    val lapse: Long,
    var isExpanded: Boolean
)
