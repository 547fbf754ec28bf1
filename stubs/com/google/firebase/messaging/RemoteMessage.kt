// Plain stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served on
// Maven Central): one received message read from the extras of the delivering intent.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {
    /** The message's own key/value pairs, without the transport keys. */
    val data: Map<String, String>
        get() = extras.keySet()
            .filterNot { it.startsWith("google.") || it.startsWith("gcm.") || it in setOf("from", "message_type", "collapse_key") }
            .associateWith { extras.get(it)?.toString() ?: "" }

    /** The notification block, present when the message carries a title or body. */
    val notification: Notification?
        get() = extras.getString("gcm.notification.title").let { title ->
            val body = extras.getString("gcm.notification.body")
            if (title == null && body == null) null else Notification(title, body)
        }

    class Notification(val title: String?, val body: String?)

    override fun toString() = "RemoteMessage(data=$data, title=${notification?.title}, body=${notification?.body})"
}
