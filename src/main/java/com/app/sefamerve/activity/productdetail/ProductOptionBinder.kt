/*
 * Binds one product option value, such as a size, into a row of the option list. Each bind resets
 * the row's look, then marks it sold out or selected from the value's quantity and _isSelected
 * flag. It also attaches a ProductOptionClickListener that hands taps back to the activity.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder as BindingHolder
import android.graphics.Color
import app.databinding.OptionValueBindingBase
import com.app.sefamerve.R
import com.app.sefamerve.utils.addStrikeThrough
import com.app.sefamerve.utils.removeStrikeThrough

class ProductOptionBinder(private val activity: ProductDetailActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as BindingHolder<OptionValueBindingBase>

        val binding = p1.binding
        val optionValue = binding.optionValue!!

        // Set the text.
        binding.textView.text = optionValue.option_value_name

        val textView = binding.textView

        // Every bind starts from the default look, because a recycled row keeps whatever the last
        // bound value set, such as a strike-through or white text.
        textView.isSelected = false
        textView.setTextColor(Color.GRAY)
        textView.removeStrikeThrough()
        textView.setBackgroundResource(R.drawable.bodymeasure_button_selector)

        // Zero stock takes priority: a value with quantity 0 is drawn disabled even if _isSelected
        // is true.
        if (optionValue.quantity == 0) {
            // Stock is not available. so mark the option value as crossed.
            textView.setBackgroundResource(R.drawable.bg_bodymeasure_disabled)
            textView.addStrikeThrough()
        } else if (optionValue._isSelected) {
            // if it's already selected, make it selected too.
            textView.isSelected = true

            // Change text color
            textView.setTextColor(Color.WHITE)
        }

        // A new listener is attached on each bind and replaces the old one, so a tap reads this
        // holder's current binding.
        binding.textView.setOnClickListener(
            ProductOptionClickListener(
                p1,
                activity
            )
        )
    }
}
