// Plain stand-in for Huawei Mobile Services' availability check (HMS is a device service that can't be
// had here): this machine has no HMS core, so it answers SERVICE_MISSING (1).
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {
    fun isHuaweiMobileServicesAvailable(context: Context): Int = 1

    companion object {
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
