/*
 * Bundles the email, new password and verification code for an email password reset.
 */
package com.sylarix.trainapp.service

data class ResetPasswordByEmail(
    val email: String,
    val newPassword: String,
    val verificationCode: String
)
