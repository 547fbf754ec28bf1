/*
 * One row of the product list: viewType selects the layout, with a title or product payload filled
 * in as needed.
 */
package com.app.sefamerve.fragment.productlist

import com.app.sefamerve.api.response.ProductResponseModel

data class ProductListModel(
    val viewType: Int = 0,
    val pageTitle: String = "",
    val productResponseModel: ProductResponseModel? = null,
)
