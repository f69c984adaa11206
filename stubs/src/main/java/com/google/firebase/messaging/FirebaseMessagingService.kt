// Stand-in for firebase-messaging's FirebaseMessagingService: a plain service whose callbacks the app
// overrides; no message reaches it without Google's FCM servers.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
