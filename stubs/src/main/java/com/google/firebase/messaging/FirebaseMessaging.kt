// Stand-in for firebase-messaging's FirebaseMessaging: its token comes from Google's FCM servers and a
// Firebase project, which can't be had here. The token is made on this device and kept until deleted;
// the Tasks are play-services-tasks' own.
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * Turned on, as FCM does, a token is made if there is none and handed to the app's messaging service
     * (the one registered for [ACTION_MESSAGING_EVENT]), whose onNewToken receives it.
     */
    @get:JvmName("isAutoInitEnabled")
    @set:JvmName("setAutoInitEnabled")
    var isAutoInitEnabled: Boolean = true
        set(value) {
            // Kept in memory only; FCM keeps this setting across app restarts.
            field = value
            if (value && synchronized(this) { token == null }) {
                // the application, which FCM takes from FirebaseApp (not set up here without a Firebase project)
                val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
                app.startService(Intent(ACTION_MESSAGING_EVENT).setPackage(app.packageName).putExtra(EXTRA_TOKEN, getToken().result))
            }
        }

    private var token: String? = null

    /**
     * Returns an already completed Task; FCM's completes later, after its servers answer, and can
     * fail.
     */
    fun getToken(): Task<String> = Tasks.forResult(synchronized(this) { token ?: UUID.randomUUID().toString().also { token = it } })

    fun deleteToken(): Task<Void> {
        synchronized(this) { token = null }
        return Tasks.forResult(null)
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val EXTRA_TOKEN = "token"

        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
