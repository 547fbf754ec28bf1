/*
 * Returns the Android ID by calling utilcode's DeviceUtils by its full name, since the bare name
 * would mean this object itself.
 */
package common

/** Device identifiers as TestActivity shows them. */
object DeviceUtils {
    fun getAndroidId(): String = com.blankj.utilcode.util.DeviceUtils.getAndroidID()
}
