/*
 * Handles the countries result, the first step of the splash loading chain: a successful status 2
 * body is kept on App, persisted under SPPARAM_COUNTRIES, and triggers the translations request.
 * Statuses other than 2 and 3 are ignored.
 */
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
        when (result.status) {
            2 -> with(result.data) {
                if (this != null && isSuccess) {
                    App.countriesResponse = this

                    saveParam(this, "SPPARAM_COUNTRIES")

                    with(activity.viewModel) {
                        getTranslations()
                    }
                } else {
                    // A null or unsuccessful body stops the chain by closing the splash.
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
