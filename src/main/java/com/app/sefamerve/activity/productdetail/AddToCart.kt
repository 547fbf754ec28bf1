package com.app.sefamerve.activity.productdetail

import com.app.sefamerve.api.ServiceInterface

// Request body run by ProductDetailViewModel.addToCart
suspend fun addToCart(
    api: ServiceInterface,
    productId: Int,
    quantity: Int,
    productOptionId: Int,
    productOptionValueId: Int?
) = api.addToCart(productId, quantity, productOptionId, productOptionValueId)
