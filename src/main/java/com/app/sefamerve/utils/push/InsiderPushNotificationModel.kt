/*
 * Gson model for a push notification's fields, all optional strings that default to null.
 * SerializedName maps the hyphenated JSON keys mutable-content and thread-id onto Kotlin
 * properties.
 */
package com.app.sefamerve.utils.push

import com.google.gson.annotations.SerializedName

data class InsiderPushNotificationModel(
    @SerializedName("mutable-content")
    var mutableContent: String? = null,
    @SerializedName("thread-id")
    var threadId: String? = null,
    var badge: String? = null,
    var channel: String? = null,
    var title: String? = null,
    var message: String? = null,
    var productList: String? = null,
    val productId: String? = null,
    val webView: String? = null,
    val combineId: String? = null,
    val combineList: String? = null
) {
    /**
     * Lists every field inside braces, using the JSON names for the two hyphenated keys. A null
     * field prints as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "{badge = '${badge}'," +
                "channel = '${channel}'," +
                "title = '${title}'," +
                "message = '${message}'," +
                "mutable-content = '${mutableContent}'," +
                "productList = '${productList}'," +
                "productId = '${productId}'," +
                "webView = '${webView}'," +
                "combineId = '${combineId}'," +
                "combineList = '${combineList}'," +
                "thread-id = '${threadId}'}"
    }
}
