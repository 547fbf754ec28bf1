/*
 * Carries one product listing (items, filters, sort options, sub pages and title) and extends
 * BaseResponse. Its products_count is stored apart from the items list.
 */
package com.app.sefamerve.api.response

data class ProductsResponse(val customer_id:Int,
                            val filters:ArrayList<FilterResponse>,
                            val filters_sort: FiltersSort,
                            val items: List<ProductResponseModel>,
                            val products_count:Int,
                            val sub_pages: SubPages,
                            val title:String) : BaseResponse()
