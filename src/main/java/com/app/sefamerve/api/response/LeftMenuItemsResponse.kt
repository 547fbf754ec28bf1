/*
 * Wraps the left menu's list of MenuItemResponse entries.
 */
package com.app.sefamerve.api.response

data class LeftMenuItemsResponse(
    val menu_items : List<MenuItemResponse>
)
