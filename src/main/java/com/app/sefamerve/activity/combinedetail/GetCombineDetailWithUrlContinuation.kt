/*
 * Captures a combine_detail URL and, when invoked, fetches its CombineDetailResponse through the
 * view model's serviceInterface; getCombineDetailWithUrl invokes it directly.
 */
package com.app.sefamerve.activity.combinedetail

import com.app.sefamerve.api.response.CombineDetailResponse

internal class GetCombineDetailWithUrlContinuation(
        private val viewModel: CombineDetailViewModel,
        private val url: String
) : suspend () -> CombineDetailResponse {

    override suspend fun invoke(): CombineDetailResponse {
        return viewModel.serviceInterface.getCombineWithUrl(url)
    }
}
