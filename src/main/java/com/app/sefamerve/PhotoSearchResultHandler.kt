/*
 * Drives the main activity through a photo-search request. The main progress bar is shown when the
 * request starts and hidden when it ends, whether it succeeds or fails. A successful response
 * becomes a product list request filtered by the returned product ids, and the activity navigates
 * to the product list with it. Status 9 shows a dialog with the first error message; any other
 * unsuccessful response or failed request goes to logRequestError.
 */
package com.app.sefamerve

import android.view.View
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.api.response.ImageSearchResponse
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult

class PhotoSearchResultHandler(private val activity: MainActivity) : (RequestResult<*>) -> Unit {

    override fun invoke(response: RequestResult<*>) {
        // 1: request started, 2: response received, 3: request failed
        when (response.status) {
            1 -> {
                activity.binding.progressBarMain.visibility = View.VISIBLE
            }

            2 -> {
                val photoSearch = response.data as ImageSearchResponse?
                activity.binding.progressBarMain.visibility = View.GONE
                if (photoSearch != null && photoSearch.isSuccess) {
                    // Missing ids become an empty string, so the filter parameter is still sent
                    // but with no value.
                    val productIds = photoSearch.product_ids ?: ""
                    val productListUrl = "https://www.shop.example/rest/1.5/product/products?filter_pids=$productIds"
                    LogUtils.d("PHOTO_SEARCH_URL", productListUrl)
                    // The URL reaches the product list under ProductListFragment.PARAM_REQUEST_URL
                    // in the navigation arguments.
                    val args = bundleOf(*arrayOf(Pair(ProductListFragment.PARAM_REQUEST_URL, productListUrl)))
                    activity.navController.navigate(R.id.action_discover_to_productList, args, null)
                } else if (photoSearch != null && photoSearch.status == 9) {
                    val materialDialog = MaterialDialog(activity)
                    materialDialog.title(text = activity.translations.common_photo_search_title)
                    val errorMessage =
                        if (photoSearch.errors.isNotEmpty()) photoSearch.errors[0].error_message else ""
                    materialDialog.message(text = errorMessage)
                    materialDialog.positiveButton(text = activity.translations.common_ok_btn)
                    materialDialog.show()
                } else {
                    response.logRequestError(activity)
                }
            }

            3 -> {
                activity.binding.progressBarMain.visibility = View.GONE
                LogUtils.e(response.tag, response.message)
                response.logRequestError(activity)
            }

            else -> return
        }
    }
}
