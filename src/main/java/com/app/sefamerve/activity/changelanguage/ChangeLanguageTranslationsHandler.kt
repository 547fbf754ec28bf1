/*
 * Final step of the language-change flow. On a successful translations response it stores the
 * translations in App and in preferences under SPPARAM_TRANSLATIONS. It then either restarts the
 * app from the splash screen or sets up the current screen's views again.
 */
package com.app.sefamerve.activity.changelanguage

import android.content.Intent
import com.app.sefamerve.App
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.api.response.TranslationsResponse
import com.app.sefamerve.utils.logRequestError
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor

class ChangeLanguageTranslationsHandler(private val activity: ChangeLanguageActivity) : (RequestResult<TranslationsResponse>) -> Unit {

    // Status 2 is a finished request, 3 a failed one.
    override fun invoke(result: RequestResult<TranslationsResponse>) {
        when (result.status) {
            2 -> {
                val translationsResponse = result.data
                if (translationsResponse != null && translationsResponse.isSuccess) {
                    App.translations = translationsResponse.translations
                    ApiExecutor.savePreference(translationsResponse.translations, "SPPARAM_TRANSLATIONS")
                    // When languageChosen is true the app restarts from the splash screen; when it
                    // is false, only this activity's views are set up again with the new
                    // translations.
                    if (activity.languageChosen) {
                        val intent = Intent(activity, SplashActivity::class.java)
                        // New task that clears the existing one
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(intent)
                        // Closes this activity and the activities below it in the same task, so
                        // only the new splash task remains.
                        activity.finishAffinity()
                    } else {
                        activity.setupViews()
                    }
                }
            }
            3 -> {
                com.blankj.utilcode.util.LogUtils.e(result.tag, result.message)
                logRequestError(result, activity)
            }
        }
    }
}
