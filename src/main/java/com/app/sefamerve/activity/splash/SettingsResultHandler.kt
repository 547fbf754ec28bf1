/*
 * Handles the settings result, the third step of the splash chain after countries and
 * translations. A successful status 2 body is stored on App and persisted, sets the analytics user
 * and region properties, and logs a visit event. Then either a force update dialog blocks progress
 * or the index request runs. A null or unsuccessful body opens the no-service screen instead of
 * closing the splash.
 */
package com.app.sefamerve.activity.splash

import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.App
import com.app.sefamerve.activity.noservice.NoServiceActivity
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.utils.AnalyticsHelper
import com.app.sefamerve.utils.EventCollector
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor.execute
import helpers.ApiExecutor.saveParam

class SettingsResultHandler(val activity: SplashActivity) : (RequestResult<SettingsResponse>) -> Unit {
    override fun invoke(result: RequestResult<SettingsResponse>) {
        when (result.status) {
            2 -> with(result.data) {
                if (this != null && isSuccess) {
                    App.settingsResponse = this

                    saveParam(this, "SPPARAM_SETTINGS")

                    AnalyticsHelper.setUserProperties(languages_code, country_code)
                    AnalyticsHelper.setRegionProperty(country_code)

                    EventCollector.addLog(
                        "rest/1.5/settings/",
                        "visit"
                    )

                    when {
                        // The dialog texts read App.translationsResponse, which the translations
                        // step sets before it requests settings. Declining goes to
                        // ForceUpdateCancelHandler, which finishes the activity.
                        force_update -> MaterialDialog(activity).show {
                            message(text = App.translationsResponse.common_force_update_message)

                            positiveButton(text = App.translationsResponse.common_update_app_btn)
                            positiveButton(click = ForceUpdateConfirmHandler(activity))

                            negativeButton(text = App.translationsResponse.common_cancel_btn)
                            negativeButton(click = ForceUpdateCancelHandler(activity))
                        }
                        else -> {
                            with(activity.viewModel) {
                                 // Loading continues to the index request only when no update is
                                 // forced.
                                 getIndex()
                            }
                        }
                    }
                } else {
                    ActivityUtils.startActivity(NoServiceActivity::class.java)
                }
            }
            3 -> {
                LogUtils.e(result.tag, result.message)
                logRequestError(result, activity)
            }
        }
    }
}
