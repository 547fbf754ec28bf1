/*
 * Reacts to the result of the add-to-cart request sent from AddToCartClickListener. Status 2
 * carries the parsed CartResponse and status 3 a request error. Any other status is ignored. A
 * successful add opens a dialog from the dialog_product_added_to_cart layout, with translated
 * texts and continue and go-to-cart buttons. A failed add shows the first server error, if there
 * is one.
 */
package com.app.sefamerve.activity.combinedetail

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.app.sefamerve.ActionClickListener
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.utils.logRequestError

class CartAddResultHandler(private val activity: CombineDetailActivity) : Function1<com.murgupluoglu.request.RequestResult<*>, Unit> {

    override fun invoke(event: com.murgupluoglu.request.RequestResult<*>) {
        when (event.status) {
            2 -> {
                // The data is cast as nullable, so a missing body falls into the failure branch
                // instead of throwing.
                val response = event.data as CartResponse?
                if (response != null && response.isSuccess) {
                    val dialog = MaterialDialog(activity)
                    dialog.customView(R.layout.dialog_product_added_to_cart)
                    val view = dialog.getCustomView()
                    val imageView = view.findViewById<ImageView>(R.id.imageView)
                    // These lookups use !!, so the dialog layout must contain these ids or this
                    // throws NullPointerException.
                    val titleView = view.findViewById<TextView>(R.id.titleTextView)!!
                    val continueButton = view.findViewById<Button>(R.id.continueButton)!!
                    val goToCartButton = view.findViewById<Button>(R.id.goToCartButton)!!
                    titleView.setText(activity.translations.cart_add_success_msg)
                    continueButton.setText(activity.translations.cart_continue_shopping_btn)
                    goToCartButton.setText(activity.translations.cart_goto_chart_btn)
                    continueButton.setOnClickListener(CombineDetailClickListener(dialog, 1))
                    goToCartButton.setOnClickListener(ActionClickListener(activity, dialog, 1))
                    dialog.show()
                } else {
                    // A failed response with a null or empty error list shows nothing.
                    val errors = response?.errors
                    if (errors != null && errors.isNotEmpty()) {
                        val dialog = MaterialDialog(activity)
                        dialog.title(text = activity.translations.product_detail_add_to_chart_btn)
                        // Only the first error message is shown, even when the server returns
                        // several.
                        dialog.message(text = errors[0].error_message)
                        dialog.positiveButton(R.string.okay)
                        dialog.show()
                    }
                }
            }
            3 -> {
                // Transport errors are logged and then passed to logRequestError, and no dialog is
                // shown here.
                com.blankj.utilcode.util.LogUtils.e(event.errorCode, event.errorMessage)
                event.logRequestError(activity)
            }
        }
    }
}
