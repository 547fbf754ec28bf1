/*
 * Bundles the account menu data with the left menu's item list.
 */
package com.app.sefamerve.api.response

data class MenusResponse(
    val account : AccountResponse,
    val left : LeftMenuItemsResponse
)
