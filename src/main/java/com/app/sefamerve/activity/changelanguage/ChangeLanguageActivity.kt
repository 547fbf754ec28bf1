/*
 * Lets the user pick an app language and shipping country. onCreate wires three view-model
 * observers, fills the buttons and country spinner from App's cached translations and countries,
 * then preselects the button matching the current app language. selectLanguage restyles the five
 * buttons, records the language code and calls saveSelection. saveSelection writes language,
 * country and currency to AppPreferences and sends a settings update through the view model.
 * setupViews must run before any selectLanguage call, because saveSelection reads the spinner's
 * selected item.
 */
package com.app.sefamerve.activity.changelanguage

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import app.databinding.ChangeLanguageBinding
import com.app.sefamerve.App
import com.app.sefamerve.ClickDispatcher
import com.app.sefamerve.R
import com.app.sefamerve.activity.BaseActivity
import com.app.sefamerve.api.response.CountryResponse
import com.app.sefamerve.utils.LocaleUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import preferences.AppPreferences
import helpers.StatusBarHelper
import config.AppConfig
import helpers.ApiExecutor
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeLanguageActivity : BaseActivity() {

    lateinit var binding: ChangeLanguageBinding
    val viewModel: ChangeLanguageViewModel by viewModel()
    /**
     * Two-letter language code set by selectLanguage. It keeps its initial value if no language
     * case matched yet.
     */
    var selectedLanguage = ""
    /**
     * Set to true by the start-shopping click just before it saves again.
     */
    var languageChosen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setColor(this, Color.parseColor("#84578E"))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_changelanguage)
        // resolves the lazy view model before the binding is refreshed
        viewModel
        binding.executePendingBindings()

        // Screen-view analytics are sent to Firebase only on non-HMS builds.
        if (!AppConfig.isHms) {
            Log.e("track_screen", "ChangeLanguageScreen")
            val screenBundle = Bundle()
            screenBundle.putString("screenName", "ChangeLanguageScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", screenBundle)
        }

        // Each handler gets this activity to react to updates. settingsLiveData is also the holder
        // passed to the settings update in saveSelection.
        viewModel.settingsLiveData.observe(this, Observer(ChangeLanguageSettingsHandler(this)))
        viewModel.countriesLiveData.observe(this, Observer(ChangeLanguageCountriesHandler(this)))
        viewModel.translationsLiveData.observe(this, Observer(ChangeLanguageTranslationsHandler(this)))

        setupViews()
        // Runs after setupViews, so the spinner already has its adapter and saved country. A
        // language code other than these five leaves every button unselected and saves nothing.
        when (LocaleUtils.getAppLanguage()) {
            "tr" -> selectLanguage(R.id.turkishButton)
            "fr" -> selectLanguage(R.id.frenchButton)
            "ar" -> selectLanguage(R.id.arabicButton)
            "en" -> selectLanguage(R.id.englishButton)
            "de" -> selectLanguage(R.id.deutschButton)
        }
    }

    fun setupViews() {
        // One ClickDispatcher instance serves all five language buttons.
        val changeLanguageClickListener = ClickDispatcher(1, this)
        binding.turkishButton.setOnClickListener(changeLanguageClickListener)
        binding.englishButton.setOnClickListener(changeLanguageClickListener)
        binding.frenchButton.setOnClickListener(changeLanguageClickListener)
        binding.arabicButton.setOnClickListener(changeLanguageClickListener)
        binding.deutschButton.setOnClickListener(changeLanguageClickListener)
        // Type 0 of DispatchClickListener marks languageChosen and saves the current choice again.
        binding.startShoppingButton.setOnClickListener(DispatchClickListener(0, this))

        // Button and label texts come from the cached translations rather than string resources.
        val response = App.getTranslations()
        binding.turkishButton.text = response.splash_screen_languages_btn_group_tr
        binding.englishButton.text = response.splash_screen_languages_btn_group_en
        binding.frenchButton.text = response.splash_screen_languages_btn_group_fr
        binding.arabicButton.text = response.splash_screen_languages_btn_group_ar
        binding.deutschButton.text = response.splash_screen_languages_btn_group_de
        binding.shippingCountryText.text = response.splash_screen_shipping_country_label

        binding.startShoppingButton.text = response.splash_screen_start_shopping_btn
        val countries = App.getCountriesResponse().countries
        // The same item layout is used for both the closed spinner and its drop-down rows.
        val adapter = ArrayAdapter(this, R.layout.item_country_spinner, countries)
        adapter.setDropDownViewResource(R.layout.item_country_spinner)
        binding.countrySpinner.adapter = adapter
        val selectedCountryCode = LocaleUtils.getSelectedCountryCode()
        // If no country matches the saved code, nothing is selected explicitly and the spinner
        // keeps its default position.
        val selectedCountry = App.getCountriesResponse().countries.firstOrNull { it.code == selectedCountryCode }
        selectedCountry?.let { binding.countrySpinner.setSelection(adapter.getPosition(it)) }
    }

    fun selectLanguage(viewId: Int) {
        // All five buttons are reset to white text and the unselected background first. Only the
        // button matched below is then highlighted, so switching never leaves two highlighted.
        binding.turkishButton.setTextColor(Color.WHITE)
        binding.englishButton.setTextColor(Color.WHITE)
        binding.frenchButton.setTextColor(Color.WHITE)
        binding.arabicButton.setTextColor(Color.WHITE)
        binding.deutschButton.setTextColor(Color.WHITE)

        val autoCompleteSelectedColor = ContextCompat.getColor(this, R.color.autoCompleteSelectedColor)
        val selectedButton = ContextCompat.getDrawable(this, R.drawable.bg_change_language_button_selected)
        val deselectedButton = ContextCompat.getDrawable(this, R.drawable.bg_change_language_button_unselected)
        binding.turkishButton.background = deselectedButton
        binding.englishButton.background = deselectedButton
        binding.frenchButton.background = deselectedButton
        binding.arabicButton.background = deselectedButton
        binding.deutschButton.background = deselectedButton

        // An id outside these five still resets every button and saves with the previous
        // selectedLanguage.
        when (viewId) {
            R.id.turkishButton -> {
                selectedLanguage = "tr"
                binding.turkishButton.setTextColor(autoCompleteSelectedColor)
                binding.turkishButton.background = selectedButton
            }
            R.id.frenchButton -> {
                selectedLanguage = "fr"
                binding.frenchButton.setTextColor(autoCompleteSelectedColor)
                binding.frenchButton.background = selectedButton
            }
            R.id.arabicButton -> {
                selectedLanguage = "ar"
                binding.arabicButton.setTextColor(autoCompleteSelectedColor)
                binding.arabicButton.background = selectedButton
            }
            R.id.englishButton -> {
                selectedLanguage = "en"
                binding.englishButton.setTextColor(autoCompleteSelectedColor)
                binding.englishButton.background = selectedButton
            }
            R.id.deutschButton -> {
                selectedLanguage = "de"
                binding.deutschButton.setTextColor(autoCompleteSelectedColor)
                binding.deutschButton.background = selectedButton
            }
        }
        // Every language tap saves immediately, so the choice persists even if start shopping is
        // never pressed.
        saveSelection()
    }

    fun saveSelection() {
        // Requires a selected spinner item: with an empty country list, selectedItem is null and
        // this cast throws.
        val selectedCountry = binding.countrySpinner.selectedItem as CountryResponse
        AppPreferences.getInstance().run {
            putString("SPPARAM_SELECTED_APP_LANGUAGE", selectedLanguage)
            putInt(selectedCountry.country_id, "SPPARAM_SELECTED_COUNTRY_ID")
            putString("SPPARAM_SELECTED_COUNTRY_NAME", selectedCountry.name)
            putString("SPPARAM_SELECTED_COUNTRY_CODE", selectedCountry.code)
            putString("SPPARAM_SELECTED_CURRENCY", selectedCountry.currency)
            // Only the country id is sent, converted to a string. settingsLiveData receives the
            // outcome, which the settings handler observes.
            ApiExecutor.launchRequest(viewModel.settingsLiveData) { viewModel.service.updateSettings(countryId = selectedCountry.country_id.toString()) }
            // The logged values match exactly what was just stored.
            LogUtils.a("selectedLanguage", selectedLanguage)
            LogUtils.a("country_id", selectedCountry.country_id)
            LogUtils.a("country_name", selectedCountry.name)
            LogUtils.a("country_code", selectedCountry.code)
            LogUtils.a("currency", selectedCountry.currency)
        }
    }
}
