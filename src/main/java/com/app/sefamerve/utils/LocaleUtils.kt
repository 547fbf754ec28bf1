/*
 * Reads the chosen country and app language from preferences, with fallbacks, and joins them with
 * the platform and OS release into a store path string. It also holds one shared boolean flag.
 */
package com.app.sefamerve.utils

import android.os.Build
import config.AppConfig
import preferences.AppPreferences
import java.util.Locale

object LocaleUtils {

    @set:JvmName("enabledSet") var enabled = false

    // The same logged-in flag under the names other screens use.
    fun setEnabled(value: Boolean) { enabled = value }
    var isLoggedIn by this::enabled
    var initialized by this::enabled

    fun getSelectedCountryCode(): String {
        var countryCode = AppPreferences.getInstance().getString("SPPARAM_SELECTED_COUNTRY_CODE", "")!!
        // An unset or empty preference falls back to "TR".
        if (countryCode.length <= 0) {
            countryCode = "TR"
        }
        return countryCode
    }

    fun getAppLanguage(): String {
        var string = AppPreferences.getInstance().getString("SPPARAM_SELECTED_APP_LANGUAGE", "")!!
        if (string.length <= 0) {
            string = Locale.getDefault().language
            // With no stored choice, the device language is used only if it is one of the five
            // listed; "es" would give "tr".
            when (string) {
                "tr", "en", "de", "ar", "fr" -> {
                    //do nothing
                }
                else -> {
                    string = "tr"
                }
            }
        }
        return string!!
    }

    fun getStorePath(): String {
        // Example with isHms false, Android 13, "en" and "GB":
        // "/Android/13/10.1.10/sfm_app_ntv_and/en-GB".
        return buildString {
            if (AppConfig.isHms) {
                append("/hwi_store")
            }
            append("/Android/")
            append(Build.VERSION.RELEASE)
            append('/')
            append("10.1.10".replace("-test", ""))
            append("/sfm_app_ntv_and/")
            append(getAppLanguage())
            append('-')
            append(getSelectedCountryCode())
        }
    }
}
