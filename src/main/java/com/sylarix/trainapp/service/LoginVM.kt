/*
 * Login request data; role defaults to "student" and useSingleLogin to true.
 */
package com.sylarix.trainapp.service

data class LoginVM(
    val eMail: String,
    val password: String,
    val checkCode: String,
    val uuid: String,
    val role: String = "student",
    val useSingleLogin: Boolean = true,
)
