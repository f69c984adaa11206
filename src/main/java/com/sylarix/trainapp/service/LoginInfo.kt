/*
 * Login result data; every field has a default, so a no-argument instance can be built.
 */
package com.sylarix.trainapp.service

data class LoginInfo(
    val code: String = "",
    val homePage: String = "",
    val id_token: String = "",
    val message: String? ="",
    val currentBranchType: String = "",
    val jobPosition: String = "",
    val sys_student: SysStudent = SysStudent(),
)
