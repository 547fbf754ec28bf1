/*
 * Reacts to a cart request result for the combine detail screen, and uses the activity's
 * needsReload flag as a one-shot guard. A successful response with items in the cart opens the
 * response link once and then sets needsReload. A successful response with an empty cart shows a
 * "cart is empty" dialog. Once needsReload is true, neither action repeats. Failed responses and
 * transport errors are only logged.
 */
package com.app.sefamerve.activity.combinedetail

import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.utils.handleLinkClick
import com.app.sefamerve.utils.logRequestError

class CartResultHandler(private val activity: CombineDetailActivity) : Function1<com.murgupluoglu.request.RequestResult<*>, Unit> {

    override fun invoke(event: com.murgupluoglu.request.RequestResult<*>) {
        when (event.status) {
            2 -> {
                val response = event.data as CartResponse?
                if (response != null && response.isSuccess) {
                    // For example, with total_quantity_in_cart 3 and needsReload false, the link
                    // opens and the flag is set, so a later result with 3 does nothing.
                    if (response.total_quantity_in_cart > 0) {
                        if (!activity.needsReload) {
                            val universalLink = response.link
                            handleLinkClick(universalLink, null, null)
                            activity.needsReload = true
                        }
                    } else if (!activity.needsReload) {
                        val dialog = MaterialDialog(activity)
                        dialog.title(text = activity.translations.cart_goto_chart_btn)
                        dialog.message(text = activity.translations.common_cart_count_none_text)
                        dialog.positiveButton(R.string.okay)
                        dialog.show()
                    }
                } else {
                    event.logRequestError(activity)
                }
            }
            3 -> {
                com.blankj.utilcode.util.LogUtils.e(event.errorCode, event.errorMessage)
                event.logRequestError(activity)
            }
        }
    }
}
