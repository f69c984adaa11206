/*
 * Student profile record; every field defaults to an empty string or null, so a bare constructor
 * call works.
 */
package com.sylarix.trainapp.service

data class SysStudent(
    val trainCode: String = "",
    val branchType: String = "",
    val manageCom: String = "",
    val name: String = "",
    val sex: String? = null,
    val faceUrl: String? = null,
    val agentGrade: String = "",
    val jobPosition: String? = null,
    val eMail: String? = ""
)
