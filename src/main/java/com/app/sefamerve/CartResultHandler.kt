/*
 * Reacts to a cart request result on the main activity. When the cart has items it follows the
 * cart's link, and when it is empty it shows a dialog saying there is nothing in the cart. The
 * activity's basketOpenPending flag gates both branches, so once it is set neither the link nor
 * the dialog is triggered again here. Unsuccessful or failed responses go to logRequestError.
 */
package com.app.sefamerve

import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.utils.handleLinkClick
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.LogUtils
import com.murgupluoglu.request.RequestResult

class CartResultHandler(private val activity: MainActivity) : (RequestResult<*>) -> Unit {

    override fun invoke(response: RequestResult<*>) {
        val cartResponse: CartResponse?
        val materialDialog: MaterialDialog?

        // 2: response received, 3: request failed
        when (response.status) {
            2 -> {
                cartResponse = response.data as CartResponse?

                if (cartResponse != null && cartResponse.isSuccess) {
                    // A quantity of 0 or less takes the empty-cart branch.
                    if (cartResponse.total_quantity_in_cart > 0) {
                        if (!activity.basketOpenPending) {
                            handleLinkClick(cartResponse.link, activity, null)
                            // The flag is set after the link is followed so that later results
                            // don't open the cart again; this handler never sets it back to false.
                            activity.basketOpenPending = true
                        }
                    } else if (!activity.basketOpenPending) {
                        materialDialog = MaterialDialog(activity)
                        val title = activity.translations.cart_goto_chart_btn

                        materialDialog.title(text = title)
                        materialDialog.message(text = activity.translations.common_cart_count_none_text)
                        materialDialog.positiveButton(R.string.okay)
                        materialDialog.show()
                    }
                } else {
                    response.logRequestError(activity)
                }
            }

            3 -> {
                LogUtils.e(response.tag, response.message)
                response.logRequestError(activity)
            }

            else -> return
        }
    }
}
