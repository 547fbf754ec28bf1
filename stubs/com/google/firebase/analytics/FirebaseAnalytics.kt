// Plain stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served on Maven
// Central): it keeps the logged events of this process and writes each event and user property to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    val events = ArrayList<Pair<String, Bundle?>>()

    /** Parameter names of the logged events. */
    object Param {
        const val SEARCH_TERM = "search_term"
    }

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
        Log.d("FirebaseAnalytics", "event $name $params")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.d("FirebaseAnalytics", "user property $name=$value")
    }

    /** Names of the SDK's suggested events. */
    object Event {
        const val LOGIN = "login"
        const val SIGN_UP = "sign_up"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
