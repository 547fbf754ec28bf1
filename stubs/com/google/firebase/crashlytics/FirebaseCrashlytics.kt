// Plain stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served on
// Maven Central): writes each breadcrumb message to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        Log.i("FirebaseCrashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
