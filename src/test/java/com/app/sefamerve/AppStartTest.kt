/*
 * Checks the app start under Robolectric against ShopTestServer. It verifies that every Koin
 * definition resolves, that a dead server yields the error status, and that the change-language
 * view model updates the settings and loads translations and countries.
 */
package com.app.sefamerve

import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.di.AppModule
import com.app.sefamerve.activity.splash.SplashViewModel
import com.app.sefamerve.api.ServiceInterface
import config.AppConfig
import network.HttpClientHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import preferences.AppPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Starts the server in the constructor, before each test method runs.
     */
    init { ShopTestServer.start() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun appStartsAndKoinHandsOutEveryViewModel() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app, App.getInstance())
        // By this point the base URL must point at the local server rather than the shop.
        assertTrue(AppConfig.baseUrl.startsWith("http://127.0.0.1:"))
        val koin = GlobalContext.get()
        // Collects each definition's primary type once; 21 is the number of distinct types the
        // module must provide.
        val modules = AppModule.module.mappings.values.map { it.beanDefinition.primaryType }.distinct()
        assertEquals(21, modules.size)
        modules.forEach { type ->
            val instance = koin.get<Any>(type, null) { parametersOf(SavedStateHandle()) }
            assertTrue(type.isInstance(instance))
        }
    }

    @Test
    fun unreachableServerPostsTheErrorStatus() {
        // Builds the service on the shared client against a local port nothing serves, so the call
        // is expected to fail to connect.
        val dead = Retrofit.Builder().baseUrl("http://127.0.0.1:1/rest/").client(HttpClientHolder.client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ServiceInterface::class.java)
        val vm = SplashViewModel(dead)
        vm.getCountries()
        ShopTestServer.await(vm.countriesResult)
        // 3 is the error status, and it must carry the caught exception.
        assertEquals(3, vm.countriesResult.value!!.status)
        assertNotNull(vm.countriesResult.value!!.throwable)
    }

    @Test
    fun updateSettingsChangesTheSessionCountryAndLanguage() {
        // Stores English as the selected language before the view model makes its requests.
        AppPreferences.getInstance().putString("SPPARAM_SELECTED_APP_LANGUAGE", "en")
        val vm = GlobalContext.get().get<com.app.sefamerve.activity.changelanguage.ChangeLanguageViewModel>()
        // Country 222 must come back with country code GB.
        vm.updateSettings("222")
        ShopTestServer.await(vm.settingsLiveData)
        assertEquals("GB", vm.settingsLiveData.value!!.data!!.country_code)
        vm.getTranslations()
        ShopTestServer.await(vm.translationsLiveData)
        // The translation must equal the server's own English text for that key.
        assertEquals(ShopTestServer.shopText("en", "common_cancel_btn"), vm.translationsLiveData.value!!.data!!.translations.common_cancel_btn)
        vm.getCountries()
        ShopTestServer.await(vm.countriesLiveData)
        assertEquals("Turkey", vm.countriesLiveData.value!!.data!!.countries.first { it.country_id == 215 }.name)
    }}
