// Stand-in for firebase-messaging's FirebaseMessaging: its token comes from Google's FCM servers and a
// Firebase project, which can't be had here. The token is made on this device and kept until deleted;
// the Tasks are play-services-tasks' own.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    @get:JvmName("isAutoInitEnabled")
    @set:JvmName("setAutoInitEnabled")
    var isAutoInitEnabled: Boolean = true

    private var token: String? = null

    fun getToken(): Task<String> = Tasks.forResult(synchronized(this) { token ?: UUID.randomUUID().toString().also { token = it } })

    fun deleteToken(): Task<Void> {
        synchronized(this) { token = null }
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
