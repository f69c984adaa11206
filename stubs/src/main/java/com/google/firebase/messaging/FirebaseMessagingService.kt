// Stand-in for firebase-messaging's FirebaseMessagingService: a plain service whose callbacks the app
// overrides; no message reaches it without Google's FCM servers, only the token that FirebaseMessaging makes.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(FirebaseMessaging.EXTRA_TOKEN)?.let(::onNewToken)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
