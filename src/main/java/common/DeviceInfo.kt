/*
 * Hands out utilcode's unique id for this device.
 */
package common

import com.blankj.utilcode.util.DeviceUtils

object DeviceInfo {
    fun getUniqueId(): String = DeviceUtils.getUniqueDeviceId()
}
