/*
 * Asks GoogleApiAvailabilityLight whether Play services are usable on this device.
 */
package services

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight

/**
 * Play services availability as the reCAPTCHA client factory asks for it: the ConnectionResult code of
 * GoogleApiAvailabilityLight (0 success, 1 missing, 2 update required, 3 disabled, 9 invalid).
 */
object AvailabilityChecker {
    /**
     * minApkVersion is the lowest Play services version accepted; an older install reports that an
     * update is required.
     */
    fun checkAvailability(context: Context, minApkVersion: Int): Int =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minApkVersion)
}
