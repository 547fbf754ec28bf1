/*
 * Handles the countries result in the language-change flow: on a successful response it stores the
 * countries in App and in preferences under SPPARAM_COUNTRIES, then asks the activity's view model
 * for translations, so translations are requested only after the countries are saved.
 */
package com.app.sefamerve.activity.changelanguage

import com.app.sefamerve.App
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.utils.logRequestError
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor

class ChangeLanguageCountriesHandler(private val activity: ChangeLanguageActivity) : (RequestResult<CountriesResponse>) -> Unit {

    // Status 2 is a finished request, 3 a failed one.
    override fun invoke(result: RequestResult<CountriesResponse>) {
        // Any status other than 2 or 3 is ignored.
        when (result.status) {
            2 -> {
                val countriesResponse = result.data
                if (countriesResponse != null && countriesResponse.isSuccess) {
                    App.countries = countriesResponse
                    ApiExecutor.savePreference(countriesResponse, "SPPARAM_COUNTRIES")
                    activity.viewModel.getTranslations()
                } else {
                    // Covers both a null body and a body whose isSuccess is false; the flow stops
                    // here and no translations are requested.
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
