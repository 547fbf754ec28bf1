/*
 * Debounced tap handler for an option value row. A sold-out value shows an unavailable-message
 * alert, and any other value is passed to the activity's selectOptionValue with its row position.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder as BindingHolder
import android.view.View
import app.databinding.OptionValueBindingBase
import com.app.sefamerve.utils.DebouncedClickListener

class ProductOptionClickListener(val holder: BindingHolder<OptionValueBindingBase>, val activity: ProductDetailActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        // disabled option value button is clicked
        if (holder.binding.optionValue!!.quantity == 0) {
            activity.showAlertDialog(null,
                    activity.translations.product_detail_option_unavailable_this_time,
                    "OK",
                    null, null
            )
            return

        }

        // The position is read at tap time, so it reflects the row's current place in the adapter;
        // RecyclerView reports -1 (NO_POSITION) if the row is no longer laid out.
        val index = holder.bindingAdapterPosition
        activity.selectOptionValue(index, holder)
    }
}
