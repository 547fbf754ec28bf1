/*
 * Handles the index request result on the splash screen. A successful response is kept in
 * App.indexResponse and written to preferences. The stored language choice then sends the user to
 * the language picker or to the main screen, and the splash activity closes. Unsuccessful or
 * failed results are only passed to logRequestError.
 */
package com.app.sefamerve.activity.splash

import com.app.sefamerve.App
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.ActivityUtils
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor
import preferences.AppPreferences

class IndexResultHandler(private val activity: SplashActivity) : Function1<RequestResult<IndexResponse>, Unit> {

    override fun invoke(result: RequestResult<IndexResponse>) {
        // Status 2 carries the response, status 3 a failed request
        when (result.status) {
            2 -> {
                val data = result.data
                if (data != null && data.isSuccess) {
                    App.indexResponse = data

                    ApiExecutor.saveToPreferences(data, "SPPARAM_INDEX")

                    // The empty default makes a language that was never saved look the same as an
                    // empty one, so both go to the language picker.
                    val selectedPrimaryLanguage =
                        AppPreferences.getInstance().preferences.getString("SPPARAM_SELECTED_APP_LANGUAGE", "")!!

                    if (selectedPrimaryLanguage.isEmpty()) {
                        ActivityUtils.startActivity(
                            ChangeLanguageActivity::class.java,
                        )

                        // Finishing after either start takes the splash screen off the back stack.
                        activity.finish()
                    } else {
                        ActivityUtils.startActivity(activity.mainActivityIntent)
                        activity.finish()
                    }
                } else {
                    logRequestError(result, activity)
                }
            }

            3 -> {
                com.blankj.utilcode.util.LogUtils.e(result.tag, result.message)
                logRequestError(result, activity)
            }
        }
    }
}
