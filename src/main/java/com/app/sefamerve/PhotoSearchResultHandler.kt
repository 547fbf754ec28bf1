package com.app.sefamerve

import android.view.View
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.api.response.ImageSearchResponse
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.b_2

/**
 * Callback for the photo search request across its states.
 */
class PhotoSearchResultHandler(private val activity: MainActivity) : (com.murgupluoglu.request.b_2) -> Unit {

    override fun invoke(response: com.murgupluoglu.request.b_2) {
        // 1: request started, 2: response received, 3: request failed
        when (response.a) {
            1 -> {
                // The progress bar is shown on start and hidden on both the received and the
                // failed state.
                activity.binding.progressBarMain.visibility = View.VISIBLE
            }

            2 -> {
                val photoSearch = response.f as ImageSearchResponse?
                activity.binding.progressBarMain.visibility = View.GONE
                if (photoSearch != null && photoSearch.isSuccess) {
                    // Missing ids become an empty string, which still opens the product list with
                    // an empty filter.
                    val productIds = photoSearch.product_ids ?: ""
                    // The ids are inserted as they are, without URL encoding.
                    val productListUrl = "https://www.shop.example/rest/1.5/product/products?filter_pids=$productIds"
                    b_2.a("PHOTO_SEARCH_URL", productListUrl)
                    val args = bundleOf(*arrayOf(Pair(ProductListFragment.PARAM_REQUEST_URL, productListUrl)))
                    activity.getNavController2().k(R.id.action_discover_to_productList, args, null)
                } else if (photoSearch != null && photoSearch.status == 9) {
                    val materialDialog = MaterialDialog(activity)
                    MaterialDialog.e(materialDialog, activity.translations!!.common_photo_search_title)
                    val errorMessage =
                        if (photoSearch.errors.isNotEmpty()) photoSearch.errors[0].error_message else ""
                    MaterialDialog.b(materialDialog, errorMessage)
                    MaterialDialog.d(materialDialog, null, activity.translations!!.common_ok_btn, null, 5)
                    materialDialog.show()
                } else {
                    // Any other unsuccessful or null response is only logged.
                    logRequestError(response, activity)
                }
            }

            3 -> {
                activity.binding.progressBarMain.visibility = View.GONE
                b_2.b(response.b, response.c)
                logRequestError(response, activity)
            }

            else -> return
        }
    }
}
