package com.app.sefamerve.activity.splash

import com.app.sefamerve.App
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.b_2
import helpers.ApiExecutor.execute
import helpers.ApiExecutor.saveParam

class CountriesResultHandler(val activity: SplashActivity) : (b_2<CountriesResponse>) -> Unit {
    override fun invoke(result: b_2<CountriesResponse>) {
        when (result.a) {
            2 -> with(result.f) {
                if (this != null && isSuccess) {
                    App.countriesResponse = this

                    saveParam(this, "SPPARAM_COUNTRIES")

                    with(activity.viewModel) {
                        getTranslations()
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
