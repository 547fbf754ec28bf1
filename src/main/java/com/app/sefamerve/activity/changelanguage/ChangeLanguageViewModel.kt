/*
 * Holds one LiveData per request of the language-change flow and starts each request through
 * ApiExecutor, passing the matching LiveData as the target for its result.
 */
package com.app.sefamerve.activity.changelanguage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsResponse
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor

class ChangeLanguageViewModel(val service: ServiceInterface) : ViewModel() {
    /**
     * LiveData keeps its last value, so an observer that is added later still receives the latest
     * result.
     */
    val settingsLiveData: MutableLiveData<RequestResult<SettingsResponse>> = MutableLiveData<RequestResult<SettingsResponse>>()
    val countriesLiveData: MutableLiveData<RequestResult<CountriesResponse>> = MutableLiveData<RequestResult<CountriesResponse>>()
    val translationsLiveData: MutableLiveData<RequestResult<TranslationsResponse>> = MutableLiveData<RequestResult<TranslationsResponse>>()

    /**
     * Sends the chosen country id to the service; this settings request is the first step, and the
     * handlers then chain the countries and translations requests.
     */
    fun updateSettings(countryId: String) {
        ApiExecutor.request(settingsLiveData) { service.updateSettings(countryId = countryId) }
    }

    fun getCountries() {
        ApiExecutor.request(countriesLiveData) { service.getCountries() }
    }

    fun getTranslations() {
        ApiExecutor.request(translationsLiveData) { service.getTranslations() }
    }
}
