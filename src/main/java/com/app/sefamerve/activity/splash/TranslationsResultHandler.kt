/*
 * Handles the translations result, the second step of the splash chain. On a successful status 2
 * body it keeps only the nested translations on App, persists them under SPPARAM_TRANSLATIONS and
 * requests settings, whose force update dialog relies on these texts.
 */
package com.app.sefamerve.activity.splash

import com.app.sefamerve.App
import com.app.sefamerve.api.response.TranslationsResponse
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor.execute
import helpers.ApiExecutor.saveParam

class TranslationsResultHandler(val activity: SplashActivity) : (RequestResult<TranslationsResponse>) -> Unit {
    override fun invoke(result: RequestResult<TranslationsResponse>) {
        when (result.status) {
            2 -> with(result.data) {
                // This is a safe call, so a null body falls into the else branch and finishes the
                // splash.
                if (this?.isSuccess == true) {
                    App.translationsResponse = translations

                    saveParam(translations, "SPPARAM_TRANSLATIONS")

                    with(activity.viewModel) {
                        getSettings()
                    }
                } else {
                    activity.finish()
                }
            }
            3 -> {
                LogUtils.e(result.tag, result.message)
                logRequestError(result, activity)
            }
        }
    }
}
