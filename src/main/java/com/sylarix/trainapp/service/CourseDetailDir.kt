/*
 * One node of a course chapter tree, linked to its parent by code and nesting its own children;
 * file and duration fields default to null.
 */
package com.sylarix.trainapp.service

data class CourseDetailDir(
    val chapterCode: String = "",
    val parentChapterCode: String = "",
    val chapterName: String = "",
    val fileId: Long? = null,
    val fileType: String? = null,
    val fileExt: String? = null,
    val courseFile: String? = null,
    val timeDuration: Long? = null,
    val learningDuration: Long? = null,
    val children: List<CourseDetailDir> = listOf(),
    val previewUrl: String? = ""
)
