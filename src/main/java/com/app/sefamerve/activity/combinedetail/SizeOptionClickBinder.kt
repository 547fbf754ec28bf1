/*
 * Handles a tap on a size chip. It flips the tapped option, unselects every other option of the
 * same product, and redraws the list. Sold-out sizes ignore taps.
 */
package com.app.sefamerve.activity.combinedetail

import adapter.BindingHolder as BindingViewHolder
import com.app.sefamerve.api.response.ProductCombineModel
import app.databinding.OptionValueBindingBase

// Toggles the clicked size and clears the others
class SizeOptionClickBinder(private val childModel: ProductCombineModel) : Function1<BindingViewHolder, Unit> {

    override fun invoke(holder: BindingViewHolder) {
        val clicked = (holder.binding as OptionValueBindingBase).optionValue!!
        if (clicked.quantity == 0) {
            return
        }
        // Options are matched by product_option_value_id. Tapping the already selected size
        // unselects it and leaves none selected, so add-to-cart then shows its error dialog. A
        // null option list makes the loop do nothing.
        for (p in childModel.options.option_values.orEmpty()) {
            if (p.product_option_value_id == clicked.product_option_value_id) {
                p._isSelected = !p._isSelected
            } else {
                p._isSelected = false
            }
        }
        // The whole adapter is redrawn because the previously selected chip also changes.
        holder.bindingAdapter?.notifyDataSetChanged()
    }
}
