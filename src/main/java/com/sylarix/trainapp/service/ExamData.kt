/*
 * Carries one exam's paper, identity, duration, state and source codes as an immutable data class
 * with every field required.
 */
package com.sylarix.trainapp.service

data class ExamData(
    val testPaperCode: String,
    val testPaperName: String,
    val examCode: String,
    val examName: String,
    val examDuration: Int,
    val examState: Int,
    val sourceFrom:String,
    val programCode:String,
    val stageCode:String,
)
