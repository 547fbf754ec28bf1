/*
 * Draws one size chip. Each bind first resets the recycled view to the default unselected look and
 * then applies a state. A quantity of zero gives the disabled background with strikethrough.
 * Otherwise a selected option gives the selected state with white text.
 */
package com.app.sefamerve.activity.combinedetail

import adapter.BindingHolder as BindingViewHolder
import android.graphics.Color
import com.app.sefamerve.R
import com.app.sefamerve.utils.addStrikeThrough
import com.app.sefamerve.utils.removeStrikeThrough
import app.databinding.OptionValueBindingBase

// Binds a size option; sizes without stock are struck through
object SizeOptionBinder : Function1<BindingViewHolder, Unit> {

    override fun invoke(holder: BindingViewHolder) {
        val view = holder.binding as OptionValueBindingBase
        val data = view.optionValue!!
        view.textView.text = data.option_value_name
        val label = view.textView
        // The reset is needed because a recycled view can still carry the selected or disabled
        // look from an earlier option.
        label.setSelected(false)
        label.setTextColor(Color.GRAY)
        label.removeStrikeThrough()
        label.setBackgroundResource(R.drawable.bodymeasure_button_selector)
        // Sold-out is checked first, so a zero-quantity option never looks selected even if its
        // flag were set.
        if (data.quantity == 0) {
            label.setBackgroundResource(R.drawable.bg_bodymeasure_disabled)
            label.addStrikeThrough()
        } else if (data._isSelected) {
            label.setSelected(true)
            label.setTextColor(Color.WHITE)
        }
    }
}
