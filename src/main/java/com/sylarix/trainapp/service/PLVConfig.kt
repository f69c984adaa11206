/*
 * Holds four required, read-only string settings: app id, app secret, user id and live encryption
 * key.
 */
package com.sylarix.trainapp.service

data class PLVConfig(
    // 分配的应用id
    val appId: String,
    // 分配的应用密钥
    val appSecret: String,
    // 用户id
    val userId: String,
    // 直播加密密钥
    val directSecretKey: String,
) {
}
