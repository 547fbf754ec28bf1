/*
 * Diagnostic screen that reads the advertising-ID info on an IO coroutine, choosing the Huawei or
 * Google result by AppConfig.isHms. It then switches to the main thread. There it shows the
 * Android ID, stored IDFA, HMS flag, ad-tracking limit and a stored third_id in the subtitle, and
 * the push token in the title.
 */
package com.app.sefamerve.activity

import advertising.AdvertisingIdProvider
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.BaseButtonBinding
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CustomerInfoResponse
import com.blankj.utilcode.util.LogUtils
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import preferences.AppPreferences
import common.DeviceUtils
import config.AppConfig
import helpers.ApiExecutor
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestActivity : BaseActivity() {

    lateinit var binding: BaseButtonBinding
    /**
     * Written on the IO thread and read only inside the later Main block of the same coroutine, so
     * the read always follows the write.
     */
    var limitAdTracking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test)

        LogUtils.a("jonasjonasjonasjonas", App.settingsResponse)

        // lifecycleScope cancels this coroutine when the activity is destroyed, so the views below
        // are not touched after that.
        lifecycleScope.launch(Dispatchers.IO) {
            val adService = AdvertisingIdProvider.getAdvertisingIdInfo(this@TestActivity)
            if (AppConfig.isHms) {
                // Each branch requires the provider to have filled the matching field with that
                // client's Info type, or the cast throws.
                limitAdTracking = (adService.huaweiInfo as AdvertisingIdClient.Info).isLimitAdTrackingEnabled
            } else {
                limitAdTracking = (adService.googleInfo as com.google.android.gms.ads.identifier.AdvertisingIdClient.Info).isLimitAdTrackingEnabled
            }
            // View updates need the main thread, so the text building and listener setup run in
            // this block.
            withContext(Dispatchers.Main) {
                val sb = StringBuilder()
                sb.append("ANDROID_ID - ${DeviceUtils.getAndroidId()}")
                sb.append("\n\n")
                sb.append("IDFA - ${AppPreferences.getInstance().preferences.getString("SPPARAM_IDFA", "").toString()}")
                sb.append("\n\n")
                sb.append("IS_HMS - ${AppConfig.isHms}")
                sb.append("\n\n")
                sb.append("isLimitAdTrackingEnabled - $limitAdTracking")
                sb.append("\n\n")
                sb.append(
                    "Emarsys - thirdId - ",
                    ApiExecutor.getStoredObject("LOGIN_RESPONSE", CustomerInfoResponse::class.java)?.third_id
                )

                binding.subtitleTextView.text = sb.toString()
                val pushTokenLabel = "PUSH_TOKEN - ${AppPreferences.getInstance().preferences.getString("SPPARAM_PUSH_TOKEN", "")}"
                binding.titleTextView.text = pushTokenLabel
                LogUtils.a("PUSH_TOKEN", AppPreferences.getInstance().preferences.getString("SPPARAM_PUSH_TOKEN", ""))
                // The button gets its listener only once this block runs, so taps before the
                // lookup finishes do nothing.
                binding.primaryButton.setOnClickListener(TestButtonClickListener())
            }
        }
        // Attached outside the coroutine, so long-press copying works even before the title text
        // has loaded.
        binding.titleTextView.setOnLongClickListener(PushTokenLongClickListener(this))
    }
}
