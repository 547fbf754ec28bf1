/*
 * Insight list that also inherits BaseResponse's result flag, status and message lists.
 */
package com.app.sefamerve.api.response

data class AutoCompleteResponse(
    val insights: List<InsightResponse>
) : BaseResponse()
