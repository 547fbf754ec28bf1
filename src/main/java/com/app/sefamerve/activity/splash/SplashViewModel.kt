/*
 * Exposes the four startup requests. Each one hands ApiExecutor a LiveData target and a lambda
 * that calls the matching service method, and the screen observes these LiveData fields for the
 * results.
 */
package com.app.sefamerve.activity.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsResponse
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor

class SplashViewModel(private val service: ServiceInterface) : ViewModel() {

    fun getIndex() = ApiExecutor.execute(indexResult) { service.getIndex() }

    fun getSettings() = ApiExecutor.execute(settingsResult) { service.getSettings() }

    fun getTranslations() = ApiExecutor.execute(translationsResult) { service.getTranslations() }

    fun getCountries() = ApiExecutor.execute(countriesResult) { service.getCountries() }

    /**
     * These fields are declared below the functions but are set up at construction, before any
     * getX call can read them.
     */
    val indexResult = MutableLiveData<RequestResult<IndexResponse>>()
    val settingsResult = MutableLiveData<RequestResult<SettingsResponse>>()
    val translationsResult = MutableLiveData<RequestResult<TranslationsResponse>>()
    val countriesResult = MutableLiveData<RequestResult<CountriesResponse>>()

}
