package com.sylarix.trainapp.service

/**
 * 发送邮箱验证码的请求体
 */
data class EmailVerificationCode(
    val email: String
)
