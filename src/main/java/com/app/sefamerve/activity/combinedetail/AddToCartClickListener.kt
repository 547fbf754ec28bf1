/*
 * Handles the add-to-cart button on one product page of a combine. Out-of-stock products ignore
 * the click. Products with size options send the size that SizeOptionClickBinder marked as
 * selected, or show an error dialog if none is marked. Products without options send no option
 * value. After a sized add, the size choices are cleared and redrawn, so each add needs a fresh
 * pick.
 */
package com.app.sefamerve.activity.combinedetail

import adapter.BindingHolder as BindingViewHolder
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.R
import com.app.sefamerve.api.response.ProductCombineModel

// Adds the product to the cart; products with options need a selected size first
class AddToCartClickListener(
    private val childModel: ProductCombineModel,
    private val activity: CombineDetailActivity,
    private val holder: BindingViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Out-of-stock clicks return silently with no message, even if ProductItemBinder showed
        // the button because some size has quantity above zero.
        if (!childModel.instock) {
            return
        }
        val optionValues = childModel.options.option_values
        if (optionValues != null && optionValues.isNotEmpty()) {
            // SizeOptionClickBinder keeps at most one option selected, so the first match is the
            // only one.
            val selected = optionValues.firstOrNull { it._isSelected }
            if (selected == null) {
                MaterialDialog(activity).apply {
                    val translations = activity.translations
                    title(text = translations.product_detail_add_to_chart_btn)
                    message(text = translations.cart_add_error_msg)
                    positiveButton(R.string.okay)
                    show()
                }
                return
            }
            val model = childModel
            // The quantity is always 1 per click.
            activity.viewModel.addToCart(
                model.product_id,
                1,
                model.options.product_option_id,
                selected.product_option_value_id
            )
            // Clearing every flag and notifying the size adapter unmarks the added size, so a
            // second tap shows the error dialog until a size is chosen again.
            for (o in optionValues) {
                o._isSelected = false
            }
            holder.bindingAdapter?.notifyDataSetChanged()
        } else {
            val model = childModel
            activity.viewModel.addToCart(
                model.product_id,
                1,
                model.options.product_option_id,
                null
            )
        }
    }
}
