/*
 * Handles a basket-load RequestResult, such as the one CartAddObserver starts through
 * viewModel.getCart, with the same status codes: 1 shows the progress bar, 2 handles the cart and
 * 3 logs the error. A successful cart with items is saved under CART_MODEL and, only while
 * shouldRefreshOnResume is false, its link is followed. A successful empty cart shows a notice
 * instead, again only while the flag is false. Either action then sets the flag to true, so the
 * navigation or notice happens once per request.
 */
package com.app.sefamerve.activity.productdetail

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.utils.handleLinkClick
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult
import helpers.ApiExecutor
import kotlin.jvm.internal.Lambda

class CartLoadObserver(private val activity: ProductDetailActivity) : Lambda<Unit>(
    1
), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val result = value as RequestResult<*>
        when (result.status) {
            // loading
            1 -> {
                activity.binding.progressBar.visibility = View.VISIBLE
            }

            // success
            2 -> {
                activity.binding.progressBar.visibility = View.GONE
                val response = result.responseObject as CartResponse?
                if (response != null && response.isSuccess) {
                    // A count of 0 or less never saves the response.
                    if (response.total_quantity_in_cart > 0) {
                        ApiExecutor.save(response, "CART_MODEL")
                        if (!activity.shouldRefreshOnResume) {
                            handleLinkClick(response.link, null, null)
                            activity.shouldRefreshOnResume = true
                        }
                    } else if (!activity.shouldRefreshOnResume) {
                        val builder = MaterialDialog(activity)
                        builder.title(
                            text = activity.translations.cart_goto_chart_btn
                        )
                        builder.message(
                            text = activity.translations.common_cart_count_none_text
                        )
                        builder.positiveButton(
                            R.string.okay
                        )
                        builder.show()
                        activity.shouldRefreshOnResume = true
                    }
                } else {
                    // A null or unsuccessful response is logged like a request error, with the
                    // progress bar already hidden.
                    result.logRequestError(activity)
                }
            }

            // error
            3 -> {
                activity.binding.progressBar.visibility = View.GONE
                LogUtils.e(result.errorCode, result.errorMessage)
                result.logRequestError(activity)
            }
        }
    }
}
