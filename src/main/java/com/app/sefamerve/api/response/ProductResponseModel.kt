package com.app.sefamerve.api.response

import com.app.sefamerve.utils.ProductModel

/**
 * One row of a product list page: item_type "product" carries product, "banner" carries banner.
 */
data class ProductResponseModel(
    val item_type: String,
    val product: ProductModel,
    val banner: BannerResponse
)
