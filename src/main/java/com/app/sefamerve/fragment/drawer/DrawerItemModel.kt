/*
 * Holds one drawer row's icon URL, title and link; toString prints the same three fields.
 */
package com.app.sefamerve.fragment.drawer

import com.app.sefamerve.api.response.LinkResponse

data class DrawerItemModel(val iconURL: String, val title: String, val linkResponse: LinkResponse) {
    override fun toString(): String {
        return "DrawerItemModel(iconURL=$iconURL, title=$title, linkResponse=$linkResponse)"
    }
}
