// Plain stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served on
// Maven Central): keeps the breadcrumb messages of this process and writes each to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    val messages = ArrayList<String>()

    fun log(message: String) {
        messages.add(message)
        Log.i("FirebaseCrashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
