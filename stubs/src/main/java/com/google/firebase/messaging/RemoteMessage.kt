// Stand-in for firebase-messaging's RemoteMessage: the data of a push message.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String> = emptyMap())
