/*
 * Device record with a push token and Instant date. Fields default to null, except deviceState "1"
 * and deviceType "android".
 */
package com.sylarix.trainapp.service

import java.time.Instant

data class DeviceInfo(
    val trainCode:String? = null,
    val deviceId:String? = null,
    val deviceState:String? = "1",
    val deviceType:String? = "android",
    val deviceDetail:String? = null,
    val pushToken: String? = null,
    val deviceDate:Instant? = null
)
