/*
 * Handles the outcome of an autocomplete request by rebuilding the main activity's shared
 * autoCompleteItems list and then asking the activity to refresh the suggestion view. On a
 * received response the list is cleared first. It is then filled with insights that pass a login
 * filter and a case-insensitive match against the view model's current search query. A failed
 * request is only logged, and any other status leaves the list as it was.
 */
package com.app.sefamerve

import com.app.sefamerve.api.response.AutoCompleteResponse
import com.app.sefamerve.api.response.InsightResponse
import com.app.sefamerve.utils.LocaleUtils
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult

class AutoCompleteResultHandler(private val activity: MainActivity) : (RequestResult<*>) -> Unit {

    override fun invoke(response: RequestResult<*>) {
        // 2: response received, 3: request failed
        when (response.status) {
            2 -> {
                val autoCompleteResponse = response.data as AutoCompleteResponse?
                activity.autoCompleteItems.clear()

                if (autoCompleteResponse != null) {
                    val insightResponse = autoCompleteResponse.insights
                    if (insightResponse != null) {
                        // Insights that need a login are shown only to logged-in users
                        val filteredInsights = mutableListOf<InsightResponse>()
                        for (insight in insightResponse) {
                            val shouldShow = if (insight.require_login) LocaleUtils.isLoggedIn else true
                            if (shouldShow) {
                                filteredInsights.add(insight)
                            }
                        }
                        val searchResults = mutableListOf<InsightResponse>()
                        for (insight in filteredInsights) {
                            // This is a substring match: with the query "shi", the value "T-Shirt"
                            // passes, and an empty query matches every value.
                            if (insight.value.contains(activity.viewModel.searchQuery, ignoreCase = true)) {
                                searchResults.add(insight)
                            }
                        }
                        for (insight in searchResults) {
                            activity.autoCompleteItems.add(insight)
                        }
                    }
                }

                activity.updateAutoCompleteVisibility()
            }

            3 -> {
                LogUtils.e(response.tag, response.message)
            }

            else -> return
        }
    }
}
