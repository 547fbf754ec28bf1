package com.app.sefamerve.activity.splash

import com.app.sefamerve.App
import com.app.sefamerve.api.response.TranslationsResponse
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.b_2
import helpers.ApiExecutor.execute
import helpers.ApiExecutor.saveParam

class TranslationsResultHandler(val activity: SplashActivity) : (b_2<TranslationsResponse>) -> Unit {
    override fun invoke(result: b_2<TranslationsResponse>) {
        when (result.a) {
            2 -> with(result.f) {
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
