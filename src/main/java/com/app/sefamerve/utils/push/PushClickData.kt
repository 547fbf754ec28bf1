/*
 * Turns a push message's data map into the one string the splash screen reads, lifting the Emarsys
 * action fields out of the nested JSON first.
 */
package com.app.sefamerve.utils.push

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * A push's data as SplashActivity reads it from CLICK_PUSH_DATA: "{key=value" entries joined by
 * "xxxxxx", then "}". An Emarsys message carries its content as JSON under "ems" (Ems, then
 * DefaultAction, then Payload); the payload's fields are handed on as plain entries instead. An
 * "ems" value that is not such JSON is dropped.
 */
fun pushClickData(data: Map<String, String>): String {
    // LinkedHashMap keeps the push's key order, and copying leaves the caller's map untouched.
    val entries = LinkedHashMap(data)
    entries.remove("ems")?.let { ems ->
        val payload = try { Gson().fromJson(ems, Ems::class.java)?.default_action?.payload } catch (e: JsonParseException) { null }
        // Only non-null payload fields are written, and they overwrite any top-level entry with
        // the same key.
        payload?.run { mapOf("productList" to productList, "productId" to productId, "webView" to webView, "combineList" to combineList, "combineId" to combineId) }
            ?.forEach { (key, value) -> if (value != null) entries[key] = value }
    }
    // Example: {a=1, b=2} becomes {a=1xxxxxxb=2}, and an empty map gives {}.
    return entries.entries.joinToString("xxxxxx", "{", "}")
}
