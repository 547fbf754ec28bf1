// Plain stand-in for Huawei push messaging (a device service that can't be had here): it only keeps the
// auto-init switch the app sets.
package com.huawei.hms.push

import android.content.Context

class HmsMessaging private constructor() {
    var isAutoInitEnabled = false
        private set

    fun setAutoInitEnabled(enabled: Boolean) {
        isAutoInitEnabled = enabled
    }

    companion object {
        private val instance = HmsMessaging()

        @JvmStatic
        fun getInstance(context: Context): HmsMessaging = instance
    }
}
