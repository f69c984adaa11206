/*
 * Immutable lecturer record; only manageCom and manageComName may be null, and courseNum is a
 * Long.
 */
package com.sylarix.trainapp.service

data class LecturerInfo(
    val faceUrl: String,
    val name: String,
    val manageCom: String?,
    val manageComName: String?,
    val courseNum: Long,
    val teacherCode: String,
    val teachLevel: String
)
