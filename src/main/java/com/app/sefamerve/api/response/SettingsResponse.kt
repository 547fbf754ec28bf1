/*
 * Settings payload extending BaseResponse, carrying boolean feature flags, country, currency and
 * language codes, links, a WhatsApp login URL and Facebook login scopes.
 */
package com.app.sefamerve.api.response

data class SettingsResponse(
    val collector_v2_on: Boolean,
    val country_code: String,
    val currency_code: String,
    val force_update: Boolean,
    val insider_on: Boolean,
    val languages_code: String,
    val links: LinksResponse,
    val photo_search_on: Boolean,
    val whatsapp_login_url: String,
    val facebook_login_scopes: ArrayList<String>
): BaseResponse()
