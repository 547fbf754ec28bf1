/*
 * One list row: viewType 0 uses pageTitle, viewType 1 uses combineResponseModel.
 */
package com.app.sefamerve.fragment.combinelist

import com.app.sefamerve.api.response.CombineListItemResponse

data class CombineListModel(
    val viewType: Int = 0,
    val pageTitle: String = "",
    val combineResponseModel: CombineListItemResponse? = null
)
