// Plain stand-in for Huawei's advertising-id client (a device service that can't be had here): the id
// is derived from the device's ANDROID_ID, so it stays the same on one device.
package com.huawei.hms.ads.identifier

import android.content.Context
import android.provider.Settings
import java.util.UUID

object AdvertisingIdClient {
    class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return Info(UUID.nameUUIDFromBytes(androidId.toByteArray()).toString(), false)
    }
}
