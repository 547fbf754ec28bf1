package com.app.sefamerve

import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.utils.handleLinkClick
import com.app.sefamerve.utils.logRequestError
import com.blankj.utilcode.util.b_2

/**
 * Opens the cart or reports an empty one, guarded by basketOpenPending.
 */
class CartResultHandler(private val activity: MainActivity) : (com.murgupluoglu.request.b_2) -> Unit {

    override fun invoke(response: com.murgupluoglu.request.b_2) {
        val cartResponse: CartResponse?
        val materialDialog: MaterialDialog?

        // 2: response received, 3: request failed
        when (response.a) {
            2 -> {
                cartResponse = response.f as CartResponse?

                if (cartResponse != null && cartResponse.isSuccess) {
                    // The cart link opens only while no open is pending, and the flag is set
                    // after, so later responses skip reopening while it stays true.
                    if (cartResponse.total_quantity_in_cart > 0) {
                        if (!activity.basketOpenPending) {
                            handleLinkClick(cartResponse.link, activity, null)
                            activity.basketOpenPending = true
                        }
                    } else if (!activity.basketOpenPending) {
                        materialDialog = MaterialDialog(activity)
                        val title = activity.translations!!.cart_goto_chart_btn

                        MaterialDialog.e(materialDialog, title)
                        MaterialDialog.b(materialDialog, activity.translations!!.common_cart_count_none_text)
                        MaterialDialog.d(materialDialog, R.string.okay, null, null, 6)
                        materialDialog.show()
                    }
                } else {
                    // Null and unsuccessful responses are logged without showing a dialog.
                    logRequestError(response, activity)
                }
            }

            3 -> {
                b_2.b(response.b, response.c)
                logRequestError(response, activity)
            }

            else -> return
        }
    }
}
