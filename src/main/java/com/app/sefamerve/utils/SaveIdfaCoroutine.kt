/*
 * Fetches the advertising ID from the Huawei or Google client, chosen by AppConfig.isHms, and
 * stores it under "SPPARAM_IDFA".
 */
package com.app.sefamerve.utils

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient as GAdvertisingIdClient
import com.huawei.hms.ads.identifier.AdvertisingIdClient as HAdvertisingIdClient
import config.AppConfig
import preferences.AppPreferences

fun saveIdfa(context: Context) {
    try {
        val advertisingIdInfo = advertising.AdvertisingIdProvider.getAdvertisingIdInfo(context)
        AppPreferences.getInstance().putString("SPPARAM_IDFA", if (AppConfig.isHms) (advertisingIdInfo.huaweiInfo as HAdvertisingIdClient.Info).id else (advertisingIdInfo.googleInfo as GAdvertisingIdClient.Info).id)
    } catch (e: Exception) {
        // Any failure, including a cast to the wrong Info type, leaves the stored value as it was,
        // and the error is logged and shown in a long toast.
        LogUtils.e("getIdfa", e)
        ToastUtils.showLong(e.toString())
    }
}
