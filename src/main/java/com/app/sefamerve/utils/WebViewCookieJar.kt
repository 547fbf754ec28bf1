/*
 * Lets an OkHttp client share cookies with Android's WebView by reading and writing the global
 * CookieManager.
 */
package com.app.sefamerve.utils

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Cookie jar backed by the WebView cookie store.
 */
class WebViewCookieJar : CookieJar {

    val cookieManager: CookieManager = CookieManager.getInstance()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Splits the CookieManager string, such as "a=1; b=2", on semicolons and keeps only the
        // parts that Cookie.parse accepts; null or empty gives no cookies.
        return cookieManager.getCookie(url.toString())
            .takeUnless { it.isNullOrEmpty() }
            ?.split(";")
            ?.takeUnless { it.isEmpty() }
            ?.dropLastWhile { it.isEmpty() }
            ?.mapNotNull { Cookie.parse(url, it) }
            ?: emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {
        list.forEach { cookieManager.setCookie(url.toString(), it.toString()) }
        cookieManager.flush()
    }
}
