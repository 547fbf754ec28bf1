/*
 * Wraps whichever advertising id client applies into one Info, whose other side is always null.
 */
package advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient as GAdvertisingIdClient
import com.huawei.hms.ads.identifier.AdvertisingIdClient as HAdvertisingIdClient
import config.AppConfig

/**
 * Reads the advertising id from the mobile services in use (Huawei's when AppConfig.isHms, else
 * Google's). Blocking: call it off the main thread.
 */
object AdvertisingIdProvider {
    /**
     * Both sides are typed Any?, so callers cast the non-null one to its client's info type.
     */
    class Info(val huaweiInfo: Any?, val googleInfo: Any?)

    fun getAdvertisingIdInfo(context: Context): Info =
        if (AppConfig.isHms) Info(HAdvertisingIdClient.getAdvertisingIdInfo(context), null)
        else Info(null, GAdvertisingIdClient.getAdvertisingIdInfo(context))
}
