/*
 * Entry screen that gathers navigation targets from push extras, a Firebase click payload, deep
 * link URIs and a stored Insider push, and writes them as extras on one shared main-activity
 * intent. It then starts the countries, translations, settings and index request chain, whose
 * results the handler classes observe. Every source writes into mainActivityIntent with the same
 * extra keys (openwebview, openproduct, openproductlist, combineId, combineList), so a source
 * processed later overwrites an earlier one. onNewIntent repeats the deep link and push steps for
 * intents delivered to the running activity.
 */
package com.app.sefamerve.activity.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.BaseActivity
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import config.BuildConfig
import app.databinding.SplashBinding
import helpers.ApiExecutor.execute
import helpers.changeStatusBarColor
import helpers.getStorage
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {

    val viewModel: SplashViewModel by viewModel()
    /**
     * Built lazily on first use and shared by every parsing step and handler, so all routing
     * extras accumulate on this single instance.
     */
    val mainActivityIntent: Intent by lazy {
        Intent(this, MainActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marks in storage that the splash is running; the flag is set before any request starts.
        getStorage().setBoolean("IS_SPLASH", true)

        val binding = DataBindingUtil.setContentView<SplashBinding>(this, R.layout.activity_splash)
        // creates the lazy view model before the bindings run
        viewModel
        binding.executePendingBindings()

        changeStatusBarColor(ContextCompat.getColor(this, R.color.splashBackground))

        //NOTE: FIREBASE Firebase deep link data
        val firebaseDeepLinkData = intent.extras?.get("CLICK_PUSH_DATA") as String?

        LogUtils.a("FIREBASE_DEEP_LINK_DATA", firebaseDeepLinkData)

        if (intent?.extras != null) {

            val bundle = intent.extras

            // Each extra is mapped onto the main intent; a value that is not a String becomes an
            // empty string but still writes the extra for a known key. For example, productList
            // "/rest/product/products?cat=5" is stored as openproductlist "cat=5".
            for (key in bundle!!.keySet()) {
                val value = intent?.extras!!.get(key) as? String
                val firebaseValue = value ?: ""

                LogUtils.a("sadasdasd", "firebaseOut", firebaseValue, key)

                when (key) {
                    "combineId" -> {
                        mainActivityIntent.putExtra("combineId", firebaseValue)
                    }
                    "productList" -> {
                        val productList = firebaseValue.replace("/rest/product/products?", "")
                        mainActivityIntent.putExtra("openproductlist", productList)
                    }
                    "productId" -> {
                        LogUtils.a("asdsadasd", "productId")
                        mainActivityIntent.putExtra("openproduct", firebaseValue)
                    }
                    "combineList" -> {
                        mainActivityIntent.putExtra("combineList", firebaseValue)
                    }
                    "webView" -> {
                        mainActivityIntent.putExtra("openwebview", firebaseValue)
                    }
                }

                LogUtils.a("FIREBASE_DEEP_LINK_DATA", value)


                LogUtils.a("FIREBASE_DEEP_LINK_DATA", key)

                LogUtils.a("DEEP_LINK_DATA - KEY", key)
                LogUtils.a("DEEP_LINK_DATA - VALUE", value)
            }
        }

        // The payload is treated as key=value pairs separated by "xxxxxx", with braces removed.
        // For example, "{productId=42}" yields keyData ["productId", "42"] and openproduct "42".
        if (firebaseDeepLinkData != null) {

            val firebaseOut = mainActivityIntent
            LogUtils.a("sadasdasd", "firebaseIn", firebaseDeepLinkData)
            val removeJsonStyle = firebaseDeepLinkData.replace("{", "").replace("}", "")
            removeJsonStyle.split("xxxxxx").forEach {
                val keyData = it.split("=").toList()

                when (keyData[0]) {
                    "combineId" -> {
                        firebaseOut.putExtra("combineId", keyData[1])

                    }
                    "productList" -> {

                        // A product list URL contains its own '=' signs, so the split leaves extra
                        // parts that are rejoined. For example,
                        // "productList=/rest/product/products?cat=5" gives ["productList",
                        // "/rest/product/products?cat", "5"], which becomes "cat=5". More than
                        // five parts throws, and a missing '?' or value goes out of range; both
                        // are caught and logged without setting an extra.
                        try {
                            val productListQuery = keyData[1].split("?")[1]
                            val dataParts: String = (
                                    when {
                                        keyData.size <= 3 -> productListQuery + "=" + keyData[2]
                                        keyData.size == 4 -> productListQuery + "=" + keyData[2] + "=" + keyData[3]
                                        keyData.size == 5 -> productListQuery + "=" + keyData[2] + "=" + keyData[3] + "=" + keyData[4]
                                        else -> throw IllegalArgumentException("Unexpected number of keyData elements")
                                    })
                            firebaseOut.putExtra("openproductlist", dataParts)

                        } catch (e: Exception) {
                            LogUtils.e("Error processing productList", e.message)
                        }
                    }
                    "productId" -> {
                        LogUtils.a("jdoe", "productId")
                        firebaseOut.putExtra("openproduct", keyData[1])
                    }
                    "combineList" -> {
                        firebaseOut.putExtra("combineList", keyData[1])
                    }
                    "webView" -> {
                        firebaseOut.putExtra("openwebview", keyData[1])
                    }
                }
            }

        }
        // The URI form of a deep link is parsed after the extras, so its values win for the same
        // keys.
        val data: Uri? = intent.data

        LogUtils.a("DEEP_LINK_DATA", data)

        if (data != null) {
            handleDeepLinkUri(data.toString())

        }

        // A stored push response is applied once and then cleared, so a later onCreate or
        // onNewIntent does not apply it again.
        if (App.instance.insiderPushResponse != null) {
            val data = App.instance.insiderPushResponse!!

            handlePushResponse(data)

            App.instance.insiderPushResponse = null
        }

        // Screen views are reported to Firebase Analytics only in non-debug builds.
        if (!BuildConfig.DEBUG) {
            Log.e("track_screen", "SplashScreen")

            FirebaseAnalytics.getInstance(Utils.getApp())
                .logEvent("screenView", Bundle().apply {
                    putString("screenName", "SplashScreen")
                })
        }

        // Each result gets its handler before getCountries starts the chain; on success every
        // handler calls the next request.
        viewModel.run {
            countriesResult.observe(this@SplashActivity, Observer(CountriesResultHandler(this@SplashActivity)))

            translationsResult.observe(this@SplashActivity, Observer(TranslationsResultHandler(this@SplashActivity)))
            settingsResult.observe(this@SplashActivity, Observer(SettingsResultHandler(this@SplashActivity)))
            indexResult.observe(this@SplashActivity, Observer(IndexResultHandler(this@SplashActivity)))
            getCountries()


        }
    }

    /**
     * Applies only the first non-empty field in the order webView, combineId, productId,
     * combineList, productList. For example, a push with both webView and productId sets only
     * openwebview.
     */
    fun handlePushResponse(data: InsiderPushNotificationResponse) {
        if (!data.data.webView.isNullOrEmpty()) {
            mainActivityIntent.putExtra("openwebview", data.data.webView)
        } else if (!data.data.combineId.isNullOrEmpty()) {
            mainActivityIntent.putExtra("combineId", data.data.combineId)
        } else if (!data.data.productId.isNullOrEmpty()) {
            mainActivityIntent.putExtra("openproduct", data.data.productId)
        } else if (!data.data.combineList.isNullOrEmpty()) {
            mainActivityIntent.putExtra("combineList", data.data.combineList)
        } else if (!data.data.productList.isNullOrEmpty()) {
            // keeps only the query part of the product list url
            val productListKeyData = data.data.productList!!.substringAfter("?")

            LogUtils.a("PUSH_OPEN_PRODUCT_LIST", productListKeyData)

            // Without a '?' the whole product list string is kept, since substringAfter returns
            // its input when the delimiter is missing.
            mainActivityIntent.putExtra("openproductlist", productListKeyData)
        }
    }

    fun handleDeepLinkUri(uri: String) {
        val list = uri.split("/")

        var commandName = ""
        var commandParams = ""

        for (i in list.withIndex()) {
            when (i.value) {
                "openwebview" -> {
                    commandName = list[i.index]
                    // openwebview takes every remaining segment, each followed by '/', so
                    // ".../openwebview/a/b" yields "a/b/". A trailing slash in the URI adds an
                    // empty segment and gives "a/b//", which the next check trims to "a/b/".
                    for (k in i.index + 1 until list.size) {
                        commandParams += "${list[k]}" + "/"
                    }

                    // Math.max keeps the start index at zero when the parameter is shorter than
                    // two characters.
                    val adjustedCommandParams = commandParams.substring(Math.max(commandParams.length - 2, 0))

                    if (adjustedCommandParams == "//") {
                        commandParams = commandParams.dropLast(1)
                    }
                }
                "openproduct" -> {
                    val tempCommand = list.getOrElse(i.index + 1) { "" }
                    val firstChar = if (tempCommand.isEmpty()) null else tempCommand[0]

                    // a leading '?' is dropped; an empty parameter clears the command
                    commandParams = tempCommand
                    // An empty or missing next segment leaves the command name empty, so nothing
                    // is put on the intent for it.
                    commandName = firstChar?.let {
                        if (it == '?') {
                            commandParams = tempCommand.drop(1)
                        }
                        i.value
                    } ?: ""
                }
                "openproductlist" -> {
                    val tempCommand = list.getOrElse(i.index + 1) { "" }
                    val firstChar = if (tempCommand.isEmpty()) null else tempCommand[0]

                    commandParams = tempCommand
                    commandName = firstChar?.let {
                        if (it == '?') {
                            commandParams = tempCommand.drop(1)
                        }
                        i.value
                    } ?: ""
                }
                "combineId" -> {
                    val tempCommand = list.getOrElse(i.index + 1) { "" }
                    val firstChar = if (tempCommand.isEmpty()) null else tempCommand[0]

                    commandParams = tempCommand
                    commandName = firstChar?.let {
                        if (it == '?') {
                            commandParams = tempCommand.drop(1)
                        }
                        i.value
                    } ?: ""
                }
                "combineList" -> {
                    val tempCommand = list.getOrElse(i.index + 1) { "" }
                    val firstChar = if (tempCommand.isEmpty()) null else tempCommand[0]

                    commandParams = tempCommand
                    commandName = firstChar?.let {
                        if (it == '?') {
                            commandParams = tempCommand.drop(1)
                        }
                        i.value
                    } ?: ""
                }
            }
        }

        LogUtils.a("commandName", commandName)
        LogUtils.a("commandParams", commandParams)

        // Each command adds its extra only for a usable value: openproduct skips "0", combineList
        // is added even when empty, and the others need a non-empty parameter.
        when (commandName) {
            "openwebview" -> {
                val openwebview = commandParams
                if (openwebview.isNotEmpty()) mainActivityIntent.putExtra("openwebview", openwebview)
            }
            "openproduct" -> {
                val openproduct = commandParams
                if (openproduct != "0") mainActivityIntent.putExtra("openproduct", openproduct)
            }
            "openproductlist" -> {
                val openproductlist = commandParams
                if (openproductlist.isNotEmpty())  mainActivityIntent.putExtra("openproductlist", openproductlist)
            }
            "combineId" -> {
                val combineId = commandParams
                if (combineId.isNotEmpty()) mainActivityIntent.putExtra("combineId", combineId)
            }
            "combineList" -> {
                val combineList = commandParams
                mainActivityIntent.putExtra("combineList", combineList)
            }
            else -> {

            }
        }
    }

    /**
     * Runs when an intent is delivered to the already running splash. Only the URI and the stored
     * push are handled here, not the extras or the Firebase payload parsed in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val data: Uri? = intent.data

        LogUtils.a("DEEP_LINK_DATA", data)

        if (data != null) {
            handleDeepLinkUri(data.toString())

        }

        if (App.instance.insiderPushResponse != null) {
            val data = App.instance.insiderPushResponse!!


            handlePushResponse(data)

            App.instance.insiderPushResponse = null
        }

        LogUtils.a("SplashActivity", "onNewIntent")
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
