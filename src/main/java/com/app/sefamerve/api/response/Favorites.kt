/*
 * Holds a single flag saying whether the item is a favorite.
 */
package com.app.sefamerve.api.response

data class Favorites(
    val is_my_favorite: Boolean
)
