/*
 * Describes one country by its code, id, currency, languages code and name.
 */
package com.app.sefamerve.api.response

data class CountryResponse(val code: String,
                           val country_id: Int,
                           val currency: String,
                           val languages_code: String,
                           val name: String) {

    /**
     * The text form of a country is just its name.
     */
    override fun toString(): String {
        return name
    }
}
