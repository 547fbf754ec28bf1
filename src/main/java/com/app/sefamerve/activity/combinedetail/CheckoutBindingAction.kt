/*
 * Fills in the checkout footer row of the combines list with translated labels. The back button
 * uses ApplyFilterClickListener type 0, which finishes the combine detail activity. The checkout
 * button is handed to NavigationClickListener with type 0.
 */
package com.app.sefamerve.activity.combinedetail

import adapter.BindingHolder as BindingViewHolder
import android.widget.Button
import app.databinding.CheckoutBinding

// Binds the checkout footer of the combines list
class CheckoutBindingAction(private val activity: CombineDetailActivity) : Function1<BindingViewHolder, Unit> {

    override fun invoke(holder: BindingViewHolder) {
        val item = holder.binding as CheckoutBinding
        val btn = item.checkoutButton
        val txt = activity.translations
        btn.text = txt.common_checkout_btn
        val backBtn: Button = item.backButton
        val string = txt.combine_detail_other_combine_btn
        backBtn.text = string
        btn.setOnClickListener(NavigationClickListener(0, activity))
        backBtn.setOnClickListener(ApplyFilterClickListener(0, activity))
    }
}
