/*
 * Carries a banner, the combine entries, a customer id and a title, and extends BaseResponse.
 */
package com.app.sefamerve.api.response

data class CombinesResponse(val banner: BannerResponse,
                            val combines: List<CombineListItemResponse>,
                            val customer_id: Int,
                            val title: String) : BaseResponse()
