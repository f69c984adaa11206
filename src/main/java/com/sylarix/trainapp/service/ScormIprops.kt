/*
 * Holds a user's SCORM progress and URLs for one course chapter, every value a String.
 */
package com.sylarix.trainapp.service

data class ScormIprops (
    val courseCode: String,
    val chapterCode: String,
    val isFinish: String,
    val scormLastPosition: String,
    val previewUrl: String,
    val username: String,
    val url: String
)
