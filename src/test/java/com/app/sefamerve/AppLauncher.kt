package com.app.sefamerve

import com.app.sefamerve.activity.splash.SplashViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as a device would, with Robolectric as the host: the stand-in shop first, then the
 * real App, then the start chain against the shop; prints what came back. Run by README's start
 * command, not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    init { println("Shop stand-in server: " + ShopTestServer.start().baseUrl()) }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        println("App started: ${app.javaClass.name}, base URL ${config.AppConfig.baseUrl}")
        val vm = GlobalContext.get().get<SplashViewModel>()
        vm.getCountries(); ShopTestServer.await(vm.countriesResult)
        println("Countries: " + vm.countriesResult.value?.data?.countries?.joinToString { "${it.code} ${it.name}" })
        vm.getTranslations(); ShopTestServer.await(vm.translationsResult)
        println("Translations: cancel button = " + vm.translationsResult.value?.data?.translations?.common_cancel_btn)
        vm.getSettings(); ShopTestServer.await(vm.settingsResult)
        println("Settings: " + vm.settingsResult.value?.data?.let { "country ${it.country_code}, language ${it.languages_code}, currency ${it.currency_code}" })
        vm.getIndex(); ShopTestServer.await(vm.indexResult)
        println("Index: " + (vm.indexResult.value?.data?.let { "loaded, result=${it.result}" } ?: vm.indexResult.value?.message))
    }
}
