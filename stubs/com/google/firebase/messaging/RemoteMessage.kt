// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage: one push,
// read from the extras of the intent it arrives in (data keys as they are; "google."/"gcm." keys
// carry the message id and the notification part).
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    class Notification(val title: String?, val body: String?)

    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    val messageId: String? get() = bundle.getString("google.message_id")

    val notification: Notification?
        get() = if (bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body"))
            Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body"))
        else null
}
