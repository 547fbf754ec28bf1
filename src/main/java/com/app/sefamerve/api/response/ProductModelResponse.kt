package com.app.sefamerve.api.response

import java.io.Serializable

/**
 * One product as the product detail endpoint sends it. Serializable, since the information and
 * return-policy tabs receive it in their arguments.
 */
data class ProductModelResponse(
    val product_id: Int,
    val name: String,
    val title: String?,
    val price: String,
    val price_market: String,
    val price_float: Double?,
    val instock: Boolean?,
    val has_in_basket: Boolean?,
    val quantity: Int?,
    val discount: Int?,
    val ga_cart_discount: Int?,
    val manufacturer_id: Int?,
    val brand_id: Int?,
    val default_category_id: Int?,
    val variety_name: String?,
    val description: String?,
    val images: List<ImageResponse>?,
    val options: OptionsResponse?,
    val similar_products: List<SimilarProduct>?,
    val related_products: List<RelatedProductResponse>?,
    val product_review: ProductReview?,
    val favorites: Favorites?,
    val cart_discount: CartDiscountResponse?,
    val delivery_dates: DeliveryDates?,
    val return_rules: ReturnRules?,
    val attributes: List<AttributeResponse>?,
    val model_sizes: ModelSizesResponse?,
    val size_chart_link: String?,
    val size_chart_link_inch: String?
) : Serializable
