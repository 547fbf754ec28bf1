package helpers

import android.app.Activity
import preferences.AppPreferences

/** The app's preference store, as SplashActivity reaches it. */
fun Activity.getStorage(): AppPreferences = AppPreferences.getInstance()
