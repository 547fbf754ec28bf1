// Plain stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging is not served on
// Maven Central): topic subscriptions complete at once.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    fun subscribeToTopic(topic: String): Task<Void> {
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
