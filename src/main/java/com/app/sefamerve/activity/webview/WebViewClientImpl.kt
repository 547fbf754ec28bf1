/*
 * Routes WebView navigation. PDF links, mailto and tel URLs go to outside apps through intents,
 * and every other URL loads in the same view. Page start shows the activity's progress bar. Page
 * finish hides it, flushes cookies and asks the view model for a login check, whose result
 * LoginResultHandler handles.
 */
package com.app.sefamerve.activity.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.sefamerve.App
import helpers.ApiExecutor

class WebViewClientImpl(private val activity: WebViewActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Every branch returns true, so the WebView never navigates on its own; the last branch
        // loads the URL itself.
        if(url.endsWith(".pdf")) {
            val parse = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, parse)

            activity.startActivity(intent)

            return true
        } else if (url.startsWith("mailto:")) {
            // Drops the seven characters of "mailto:" so only the part after the scheme goes into
            // the URI; the tel branch drops four.
            val address = url.substring(7)
            val uri = Uri.fromParts("mailto", address, null)
            val emailIntent = Intent(Intent.ACTION_SENDTO, uri)

            activity.startActivity(
                Intent.createChooser(
                    emailIntent,
                    App.getTranslations().register_form_mail_label
                )
            )

            return true
        } else if(url.startsWith("tel:")) {
            val address = url.substring(4)
            val uri = Uri.fromParts("tel", address, null)
            val dialIntent = Intent(Intent.ACTION_DIAL, uri)

            activity.startActivity(dialIntent)

            return true
        } else {
            view.loadUrl(url)

            return true
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        activity.binding.progressBar.visibility = View.GONE

        App.webViewCookieHandler.cookieManager.flush()

        val viewModel = activity.viewModel

        viewModel.isLoggedIn()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        ApiExecutor.show(activity.binding.progressBar)
    }
}
