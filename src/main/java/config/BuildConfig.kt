package config

import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils

/** Build facts: DEBUG is the app's debuggable flag. */
object BuildConfig {
    val DEBUG: Boolean get() = (Utils.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
