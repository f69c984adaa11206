/*
 * Token response fields, all nullable, so any of them may be absent.
 */
package com.sylarix.trainapp.service

data class LoginToken(
    val access_token: String?,
    val expires_in: Int?,
    val iat: Int?,
    val jti: String?,
    val refresh_token: String?,
    val scope: String?,
    val token_type: String?
)
