/*
 * Wraps the list of countries in a response that extends BaseResponse.
 */
package com.app.sefamerve.api.response

data class CountriesResponse(val countries: List<CountryResponse>) : BaseResponse()
