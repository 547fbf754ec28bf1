/*
 * Shows a URL passed in intent extras in a WebView, with a close button in the toolbar. onCreate
 * binds the layout to WebViewViewModel, reads the extras and registers LoginResultHandler on the
 * login result. It then configures the WebView and loads the URL. WebViewClientImpl calls back
 * into this activity's binding and view model on every page start and finish. The companion's
 * launch builds the intent with the two extras read here.
 */
package com.app.sefamerve.activity.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.R
import com.app.sefamerve.activity.BaseActivity
import com.app.sefamerve.activity.combinedetail.NavigationClickListener
import com.app.sefamerve.utils.LocaleUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.databinding.WebViewBindingBase
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewActivity : BaseActivity() {

    lateinit var binding: WebViewBindingBase

    val viewModel: WebViewViewModel by viewModel()

    private lateinit var url: String

    private var isMain = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this, R.color.toolbarBackgroundColor)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_webview
        )

        // Attaches the view model to the layout binding, and executePendingBindings applies it
        // right away instead of on the next frame.
        binding.setVariable(2, viewModel)

        binding.executePendingBindings()

        // Screen-view analytics are sent only when the config flag does not disable them.
        if (!AppConfig.GoogleAnalyticsDisable) {
            Log.e("track_screen", "WebviewScreen");
            val bundle = Bundle().apply {
                putString("screenName", "WebviewScreen")
            }

            FirebaseAnalytics.getInstance(Utils.getApp())
                .logEvent("screenView", bundle)
        }

        val extras = intent.extras
        if (extras != null) {
            // A missing PARAM_URL gives an empty string, and isMain stays false unless the caller
            // passes true.
            url = extras.getString("PARAM_URL", "")
            isMain = extras.getBoolean("PARAM_MAIN", false)

            com.blankj.utilcode.util.LogUtils.d("PARAM_URL", url)
        }

        CookieManager.setAcceptFileSchemeCookies(true)

        // This is registered before loadUrl, so the login check started by the first finished page
        // reaches the handler.
        viewModel.loginResult.observe(this, LoginResultHandler(this))

        val navIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)

        (binding.includedToolbar.toolbar as Toolbar).navigationIcon = navIcon

        (binding.includedToolbar.toolbar as Toolbar).title = ""

        (binding.includedToolbar.toolbar as Toolbar).setNavigationOnClickListener(NavigationClickListener(2, this))

        // Built from the default agent with the store path appended, but applied only to pages
        // that are not main; main pages keep the default agent.
        val userAgent = "${binding.webView.settings.userAgentString}${LocaleUtils.getStorePath()}"
        com.blankj.utilcode.util.LogUtils.d("WEBVIEW_USER_AGENT", userAgent)

        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.settings.javaScriptEnabled = true

        if (!isMain) {
            binding.webView.settings.userAgentString = userAgent
        }


        with (binding.webView.settings) {
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            domStorageEnabled = true

            // Every page is fetched from the network rather than from the WebView cache.
            setCacheMode(WebSettings.LOAD_NO_CACHE)

        }

        // The client is set before loadUrl, so the first page already drives the progress bar and
        // the login check.
        binding.webView.webViewClient = WebViewClientImpl(this)

        binding.webView.loadUrl(url)
    }

    companion object WebViewLauncher {
        fun launch(context: Context?, url: String, isMain: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("PARAM_URL", url)
                putExtra("PARAM_MAIN", isMain)
            }

            ActivityUtils.startActivity(intent)
        }
    }

}
