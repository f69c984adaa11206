/*
 * Receives Firebase Cloud Messaging token refreshes, logs each new token and posts it as a
 * DeviceInfoEvent on FlowEventBus for subscribers to handle.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.event.DeviceInfoEvent
import com.sylarix.trainapp.common.event.FlowEventBus

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtils.i("FCM", "onNewToken: $token")
        FlowEventBus.post(DeviceInfoEvent(deviceToken = token))
    }
}
