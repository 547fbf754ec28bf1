/*
 * Holds the list of menu items as one immutable value.
 */
package com.app.sefamerve.api.response

data class AccountResponse(
    val menu_items: List<MenuItemResponse>
)
