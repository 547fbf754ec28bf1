/*
 * Derives build flags at run time: debuggability from the installed app's flags, and the bypass
 * from a system property.
 */
package config

import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils

/** Build switches. DEBUG is the app's debuggable flag. */
object BuildConfig {
    /**
     * A bitwise test of FLAG_DEBUGGABLE, evaluated again on each read.
     */
    val DEBUG: Boolean get() = (Utils.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Sends login and guest registration without a reCAPTCHA token. Off: the reCAPTCHA client answers
     * a token, and the shop refuses a login without one.
     */
    val DEBUG_BYPASS: Boolean = System.getProperty("shop.debugBypass").toBoolean()
}
