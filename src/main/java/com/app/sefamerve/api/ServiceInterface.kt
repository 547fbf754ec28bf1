/*
 * Declares the Retrofit endpoints the app calls. Each endpoint is a suspend function whose
 * declared response type is parsed from the reply. Most paths sit under the 1.5 prefix relative to
 * the client's base URL, while sfmCollector and the two WithUrl calls take their URL when called.
 * Parameter defaults read device, locale and preference values each time a Kotlin caller omits
 * them, so a changed stored currency or push token shows up on the next request.
 */
package com.app.sefamerve.api

import android.os.Build
import com.app.sefamerve.api.response.AutoCompleteResponse
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.CheckTwoFactorResponse
import com.app.sefamerve.api.response.CombineDetailResponse
import com.app.sefamerve.api.response.CombinesResponse
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.GetTwoFactorResponse
import com.app.sefamerve.api.response.GuestRegisterResponse
import com.app.sefamerve.api.response.ImageSearchResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.IsRegisteredResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.ProductResponse
import com.app.sefamerve.api.response.ProductsResponse
import com.app.sefamerve.api.response.RegisterResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsResponse
import com.app.sefamerve.utils.LocaleUtils
import preferences.AppPreferences
import common.DeviceInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import okhttp3.MultipartBody
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.Locale

interface ServiceInterface {

    @GET("1.5/index")
    suspend fun getIndex(
    ): IndexResponse

    /**
     * Sends app, device and locale state as query pairs. For app_currency, a stored empty string
     * falls back to TRY, so stored "" sends TRY and stored EUR sends EUR. The !! throws if that
     * preference read returns null. Currency.getInstance throws IllegalArgumentException when the
     * default locale has no supported country, such as a language-only locale.
     */
    @GET("1.5/settings")
    suspend fun getSettings(
        @Query("os") os: String = "android",
        @Query("uniqueId") uniqueId: String = DeviceInfo.getUniqueId(),
        @Query("app_version") appVersion: String = "10.1.10".replace("-test", ""),
        @Query("app_langcode") appLangcode: String = LocaleUtils.getAppLanguage(),
        @Query("app_countrycode") appCountrycode: String = LocaleUtils.getSelectedCountryCode(),
        @Query("app_currency") appCurrency: String = AppPreferences.instance.preferences.getString("SPPARAM_SELECTED_CURRENCY", "")!!
            .ifEmpty { "TRY" },
        @Query("device_currency") deviceCurrency: String = Currency.getInstance(Locale.getDefault()).currencyCode,
        @Query("device_goip") deviceGoip: String = Locale.getDefault().country,
        @Query("device_langcode") deviceLangcode: String = Locale.getDefault().language,
        @Query("device_lang") deviceLang: String = LocaleUtils.getAppLanguage(),
        @Query("device_version") deviceVersion: String = Build.VERSION.RELEASE,
        @Query("device_id") deviceId: String = AppPreferences.instance.getString("SPPARAM_PUSH_TOKEN", ""),
        @Query("idfa") idfa: String = AppPreferences.instance.getString("SPPARAM_IDFA", "")
    ): SettingsResponse

    /**
     * This is a form-encoded counterpart to getSettings with fewer device fields. country_id has
     * no default and follows defaulted parameters, so callers pass it by name, for example
     * updateSettings(countryId = "1").
     */
    @FormUrlEncoded
    @POST("1.5/settings/update")
    suspend fun updateSettings(
        @Field("os") os: String = "android",
        @Field("device_lang") deviceLang: String = LocaleUtils.getAppLanguage(),
        @Field("device_version") deviceVersion: String = Build.VERSION.RELEASE,
        @Field("uniqueId") uniqueId: String = DeviceInfo.getUniqueId(),
        @Field("idfa") idfa: String = AppPreferences.instance.getString("SPPARAM_IDFA"),
        @Field("device_id") deviceId: String = AppPreferences.instance.getString("SPPARAM_PUSH_TOKEN"),
        @Field("country_id") countryId: String,
    ): SettingsResponse

    /**
     * The url argument replaces the base URL, and each params entry becomes one query pair. Each
     * element of lp or bd is sent as a repeated pair, so lp = [a, b] yields
     * data[lp][]=a&data[lp][]=b. A null list adds no pairs.
     */
    @GET
    @JvmSuppressWildcards
    suspend fun sfmCollector(
        @Url url: String = "https://analytics.shop.example/collect.php",
        @QueryMap params: HashMap<String, String>,
        @Query("data[lp][]") lp: ArrayList<String>? = null,
        @Query("data[bd][]") bd: ArrayList<String>? = null
    ): EmptyResponse

    /**
     * Countries are requested in the current app language.
     */
    @GET("1.5/localisation/countries")
    suspend fun getCountries(
        @Query("device_lang") deviceLang: String = LocaleUtils.getAppLanguage(),
    ): CountriesResponse

    @GET("1.5/localisation/translations")
    suspend fun getTranslations(
    ): TranslationsResponse

    /**
     * The credentials and rc_token travel in the form body rather than the URL.
     */
    @FormUrlEncoded
    @POST("1.5/customer/login")
    suspend fun login(
        @Field("emailOrPhone") emailOrPhone: String,
        @Field("password") password: String,
        @Field("rc_token") rcToken: String
    ): LoginResponse

    /**
     * Returns the same LoginResponse type as login and loginWithFacebook, so callers can handle
     * all three alike.
     */
    @POST("1.5/customer/is_logged_in")
    suspend fun isLoggedIn(
    ): LoginResponse

    @FormUrlEncoded
    @POST("1.5/customer/facebook_login")
    suspend fun loginWithFacebook(
        @Field("access_token") accessToken: String
    ): LoginResponse

    @POST("1.5/customer/logout")
    suspend fun logout(
    ): EmptyResponse

    /**
     * Takes only the identifier, so it can run before any password is entered.
     */
    @FormUrlEncoded
    @POST("1.5/customer/is_registered")
    suspend fun isUserRegistered(
        @Field("emailOrPhone") emailOrPhone: String
    ): IsRegisteredResponse

    /**
     * The three consent flags are Int form fields rather than booleans, so callers pass numeric
     * values.
     */
    @FormUrlEncoded
    @POST("1.5/customer/register")
    suspend fun register(
        @Field("emailOrPhone") emailOrPhone: String,
        @Field("password") password: String,
        @Field("firstname") firstname: String,
        @Field("lastname") lastname: String,
        @Field("cb_confirmed") cbConfirmed: Int,
        @Field("email_sms_notify") emailSmsNotify: Int,
        @Field("ad_notify") adNotify: Int,
        @Field("rc_token") rcToken: String
    ): RegisterResponse

    @FormUrlEncoded
    @POST("1.5/customer/guest_register")
    suspend fun guestRegister(
        @Field("rc_token") rcToken: String
    ): GuestRegisterResponse

    @FormUrlEncoded
    @POST("1.5/customer/get_two_factor_code")
    suspend fun getTwoFactorCode(
        @Field("emailOrPhone") emailOrPhone: String
    ): GetTwoFactorResponse

    /**
     * Pairs with getTwoFactorCode. Both send the same emailOrPhone field, and this call adds the
     * code being checked.
     */
    @FormUrlEncoded
    @POST("1.5/customer/check_two_factor_code")
    suspend fun checkTwoFactorCode(
        @Field("emailOrPhone") emailOrPhone: String,
        @Field("code") code: String
    ): CheckTwoFactorResponse

    @FormUrlEncoded
    @POST("1.5/customer/forgot_password")
    suspend fun forgotPassword(
        @Field("forgot_email") forgotEmail: String
    ): EmptyResponse

    /**
     * A POST to 1.5/cart adds an item, while getCart sends a GET to the same path. Null option or
     * promotion ids are left out of the form body, so a product without options needs only
     * product_id and quantity.
     */
    @FormUrlEncoded
    @POST("1.5/cart")
    suspend fun addToCart(
        @Field("product_id") productId: Int,
        @Field("quantity") quantity: Int,
        @Field("product_option_id") productOptionId: Int?=null,
        @Field("product_option_value_id") productOptionValueId: Int?=null,
        @Field("promoted_product_id") promotedProductId: Int?=null,
    ): CartResponse

    @GET("1.5/cart")
    suspend fun getCart(
    ): CartResponse

    /**
     * The url argument replaces the relative path, so the caller supplies the product address.
     */
    @GET
    suspend fun getProductWithUrl(
        @Url url: String
    ): ProductResponse

    @GET
    suspend fun getCombineWithUrl(
        @Url url: String
    ): CombineDetailResponse

    @POST("1.5/product/autocomplete")
    suspend fun autoComplete(
    ): AutoCompleteResponse

    /**
     * Each part in files is sent as its own section of the multipart body.
     */
    @Multipart
    @POST("1.5/product/photoSearch")
    suspend fun imageSearch(
        @Part files: List<MultipartBody.Part>
    ): ImageSearchResponse

    /**
     * page_num selects which page of combines is returned.
     */
    @GET("1.5/product/combines/index")
    suspend fun getCombines(
        @Query("page_num") pageNum: Int,
    ): CombinesResponse

    /**
     * Together with removeFromFavorites, this identifies the product only by product_id.
     */
    @FormUrlEncoded
    @POST("1.5/product/favorites/add")
    suspend fun addToFavorites(
        @Field("product_id") productId: Int
    ): EmptyResponse

    @FormUrlEncoded
    @POST("1.5/product/favorites/remove")
    suspend fun removeFromFavorites(
        @Field("product_id") productId: Int
    ): EmptyResponse

    /**
     * Each filters entry becomes its own query pair beside page_num, so {color=red} with page 2
     * sends color=red&page_num=2.
     */
    @GET("1.5/product/products")
    suspend fun getProducts(
        @QueryMap filters: HashMap<String, String>,
        @Query("page_num") pageNum: Int
    ): ProductsResponse

}
