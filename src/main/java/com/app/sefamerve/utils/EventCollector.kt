/*
 * Builds analytics events as parameter maps and sends them through ApiExecutor, passing the events
 * LiveData along. Each track method first checks the collector_v2_on setting and returns early
 * when it is off. It then fills event-specific keys and calls addCommonParams before send.
 * uniqueId and timestamp are fixed when the object is first used, so every event in one process
 * shares them, while requestCounter grows with each event built.
 */
package com.app.sefamerve.utils

import android.text.format.DateFormat
import com.app.sefamerve.App
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.OptionValueResponse
import com.app.sefamerve.api.response.ProductsResponse
import com.blankj.utilcode.util.LogUtils
import helpers.ApiExecutor
import app.di.ApiRequest
import preferences.AppPreferences
import common.DeviceInfo
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID

object EventCollector {

    // Tekrarsız ID (her tekrar açılışta artar)
    private val uniqueId: Long = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)
        .format(Date()).toLong()

    // Eşsiz uygulama açılış zamanı (tekrar açılışta değişir)
    private val timestamp: String = (System.currentTimeMillis() / 1000).toString()

    // İstek sayacı
    private var requestCounter = 0

    // ─── LiveData (API isteği için) ───────────────────────────────────────────
    val events = SingleLiveEvent<com.murgupluoglu.request.RequestResult<EmptyResponse>>()

    private fun stripBaseUrl(url: String): String {
        return url
            .replace("https://www.storefront.example/", "")
            .replace("https://nweb01.storefront.example/", "")
            .replace("&uniqueId=" + DeviceInfo.getUniqueId(), "")
    }

    // ─── Ortak parametreler (tüm request'lere eklenir) ───────────────────────

    private fun addCommonParams(params: HashMap<String, String>) {
        // Pre-increment makes the first event of a run send 1, the next 2, and so on.
        params["data[pa]"] = (++requestCounter).toString()
        params["data[vid]"] = uniqueId.toString()
        // Both tuv and adid read the same SPPARAM_IDFA entry and fall back to an empty string.
        params["data[tuv]"] = AppPreferences.getInstance().getString("SPPARAM_IDFA", "")
        params["data[adid]"] = AppPreferences.getInstance().getString("SPPARAM_IDFA", "")
        params["data[ts]"] = timestamp
        // Local date and time when the event is built, unlike ts, which stays at startup time.
        params["data[date]"] = DateFormat.format("yyyy-MM-dd HH:mm:ss", Date()).toString()

        // -1 marks no stored customer, and then cid is left out; otherwise the id is sent
        // multiplied by seven, e.g. 12 becomes "84".
        val customerID = AppPreferences.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID", -1)
        if (customerID != -1) {
            params["data[cid]"] = (customerID * 7).toString()
        }

        val countryCode = App.countryCode
        // ref is added only for a non-empty country code, passed through stripBaseUrl first.
        if (countryCode.isNotEmpty()) {
            params["data[ref]"] = stripBaseUrl(countryCode)
        }
    }

    /**
     * MD5s the process uniqueId and writes each byte plus 0x100 in base 32, always two characters
     * (0x00 gives "80", 0xff gives "fv"), so the result is 32 characters and fixed per run; any
     * exception yields a random UUID instead.
     */
    private fun buildCartHash(): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            md.update(uniqueId.toString().toByteArray())
            val digest = md.digest()
            val hexString = StringBuffer()
            val uuidString = StringBuffer()
            for (i in digest.indices) {
                hexString.append(Integer.toString((digest[i].toInt() and 0xff) + 0x100, 16).substring(1))
                uuidString.append(Integer.toString((digest[i].toInt() and 0xff) + 0x100, 32))
            }
            uuidString.toString()
        } catch (e: Exception) {
            LogUtils.e(e)
            UUID.randomUUID().toString()
        }
    }


    // ─── Ana request gönderimi ────────────────────────────────────────────────

    fun send(params: HashMap<String, String>, viewedProducts: ArrayList<String>? = null, isInStock: ArrayList<String>? = null) {
        // A new ApiRequest is made per call and captured by the lambda that ApiExecutor runs with
        // the events LiveData.
        val request = ApiRequest()
        ApiExecutor.execute(events) { sendCoroutine(request, params, viewedProducts, isInStock) }
    }

    // ─── Page View ────────────────────────────────────────────────────────────

    fun trackPageView() {
        try {
            // Only this tracker catches exceptions, including from the settings lookup, and logs
            // them.
            if (!App.getSettingsResponse().collector_v2_on) return
            val params = HashMap<String, String>()
            params["type"] = "page_view"
            addCommonParams(params)
            send(params)
        } catch (e: Exception) {
            LogUtils.e("pageView", e)
        }
    }

    // ─── Product List ─────────────────────────────────────────────────────────

    fun trackProductList(pageNumber: String, response: ProductsResponse) {
        if (!App.getSettingsResponse().collector_v2_on) return
        // ci is the default category of the first item that has a product, or empty when there are
        // no items or none has one.
        val ci = if (!response.items.isNullOrEmpty()) {
            response.items.firstOrNull { it.product != null }?.product?.default_category_id?.toString() ?: ""
        } else {
            ""
        }
        val params = HashMap<String, String>()
        params["type"] = "product_list"
        params["data[url]"] = stripBaseUrl(App.languageCode)
        params["data[pn]"] = pageNumber
        params["data[li]"] = buildCartHash()
        params["data[sc]"] = pageNumber
        params["data[ci]"] = ci

        val viewed = ArrayList<String>()
        for (item in response.items) {
            // Items without a product or product id are skipped rather than sent as blanks.
            val id = item.product?.product_id?.toString() ?: continue
            viewed.add(id)
        }

        addCommonParams(params)
        send(params, viewedProducts = viewed)
    }

    // ─── Product Detail ───────────────────────────────────────────────────────

    fun trackProductDetail(productId: String, stockRate: String, items: List<OptionValueResponse>?) {
        if (!App.getSettingsResponse().collector_v2_on) return
        val params = HashMap<String, String>()
        params["type"] = "product_detail"
        params["data[url]"] = stripBaseUrl(App.languageCode)
        params["data[pid]"] = productId
        params["data[bpd]"] = stockRate
        params["data[li]"] = buildCartHash()

        val inStock = ArrayList<String>()
        items?.forEachIndexed { _, item ->
            val id = item.product_option_value_id
            // Each option becomes "id-1" if in stock or "id-0" otherwise, e.g. option 42 with
            // quantity 3 gives "42-1".
            val quantity = if (item.quantity > 0) "1" else "0"
            inStock.add("$id-$quantity")
        }
        addCommonParams(params)
        send(params, isInStock = inStock)
    }

    // ─── Log (a visited endpoint) ─────────────────────────────────────────────

    fun addLog(url: String, type: String) {
        if (!App.getSettingsResponse().collector_v2_on) return
        val params = HashMap<String, String>()
        // type comes from the caller, so this path can send any event name with the given URL.
        params["type"] = type
        params["data[url]"] = url
        addCommonParams(params)
        send(params)
    }

    // ─── Add To Cart ──────────────────────────────────────────────────────────

    fun trackAddToCart(productId: String) {
        if (!App.getSettingsResponse().collector_v2_on) return
        val params = HashMap<String, String>()
        addCommonParams(params)
        params["type"] = "atc"
        params["data[url]"] = "rest/1.5/cart/"
        params["data[li]"] = buildCartHash()
        params["data[pid]"] = productId
        // Quantity is fixed at "1"; the method takes no count.
        params["data[qa]"] = "1"
        send(params)
    }
}
