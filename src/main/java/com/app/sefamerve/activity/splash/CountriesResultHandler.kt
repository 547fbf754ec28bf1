package com.app.sefamerve.activity.splash

import com.app.sefamerve.App
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor.execute
import helpers.ApiExecutor.saveParam

class CountriesResultHandler(val activity: SplashActivity) : (RequestResult<CountriesResponse>) -> Unit {
    override fun invoke(result: RequestResult<CountriesResponse>) {
        when (result.a) {
            2 -> with(result.f) {
                if (this != null && isSuccess) {
                    App.countriesResponse = this

                    saveParam(this, "SPPARAM_COUNTRIES")

                    with(activity.viewModel) {
                        translationsResult.execute(GetTranslationsCoroutine(this))
                    }
                } else {
                    activity.finish()
                }
            }
            3 -> {
                LogUtils.b(result.b, result.c)
                logRequestError(result, activity)
            }
        }
    }
}
