/*
 * Writes four lines, separated by blank lines, into the hardware label found from the clicked
 * view's root: manufacturer, model, SDK name with its code, and the ABIs joined by commas.
 */
package com.app.sefamerve.activity

import android.view.View
import android.widget.TextView
import com.app.sefamerve.R
import com.blankj.utilcode.util.DeviceUtils

/**
 * The diagnostics screen's button: fills the screen's "hardware" label with the device's facts.
 */
class TestButtonClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // The ?. skips the write when the root holds no hardware view.
        v.rootView.findViewById<TextView>(R.id.hardware)?.text = listOf(
            "MANUFACTURER - ${DeviceUtils.getManufacturer()}",
            "MODEL - ${DeviceUtils.getModel()}",
            "SDK - ${DeviceUtils.getSDKVersionName()} (${DeviceUtils.getSDKVersionCode()})",
            "ABIS - ${DeviceUtils.getABIs().joinToString()}"
        ).joinToString("\n\n")
    }
}
