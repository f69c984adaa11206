/*
 * Teacher record whose three fields are nullable and default to null.
 */
package com.sylarix.trainapp.service

data class TeacherInfo(
    val name: String? = null,
    val manageCom: String? = null,
    val faceUrl: String?= null,
)
