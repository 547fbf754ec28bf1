/*
 * Handles the settings-update result in the language-change flow. On success it may subscribe to a
 * push topic for a new country, then replaces App.settings and saves it under SPPARAM_SETTINGS. It
 * then sets analytics properties from the new country and language codes and requests the country
 * list, whose handler continues with translations.
 */
package com.app.sefamerve.activity.changelanguage

import com.app.sefamerve.App
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.utils.AnalyticsUtils
import com.app.sefamerve.utils.CountryRegionMap
import com.app.sefamerve.utils.logRequestError
import com.google.firebase.messaging.FirebaseMessaging
import com.murgupluoglu.request.RequestResult
import config.AppConfig
import helpers.ApiExecutor
import topics.TopicSubscriptionListener

class ChangeLanguageSettingsHandler(private val activity: ChangeLanguageActivity) : (RequestResult<SettingsResponse>) -> Unit {

    // Status 2 is a finished request, 3 a failed one.
    override fun invoke(result: RequestResult<SettingsResponse>) {
        when (result.status) {
            2 -> {
                val settingsResponse = result.data
                if (settingsResponse != null && settingsResponse.isSuccess) {
                    // This must run before App.settings is overwritten below, because it compares
                    // the old country code with the new one; if the country is unchanged, the
                    // topic step is skipped.
                    if (App.settings.country_code != settingsResponse.country_code) {
                        // The topic code is taken from the newly chosen country's settings.
                        var countryCode = settingsResponse.country_code
                        // A topic subscription is made only when the country-topic flag is off;
                        // with the flag on, nothing is subscribed here.
                        if (!AppConfig.isCountryTopicEnabled) {
                            val regions = CountryRegionMap.COUNTRY_REGIONS
                            // A code with a region entry subscribes to that region's topic; any
                            // other code is used as the topic name unchanged.
                            if (regions.containsKey(countryCode)) {
                                countryCode = regions[countryCode]!!
                            }
                            FirebaseMessaging.getInstance().subscribeToTopic(countryCode)
                                .addOnCompleteListener(TopicSubscriptionListener(countryCode))
                        }
                    }
                    App.settings = settingsResponse
                    ApiExecutor.savePreference(settingsResponse, "SPPARAM_SETTINGS")
                    AnalyticsUtils.setRegionProperty(settingsResponse.country_code)
                    AnalyticsUtils.setUserProperties(settingsResponse.languages_code, settingsResponse.country_code)
                    activity.viewModel.getCountries()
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
