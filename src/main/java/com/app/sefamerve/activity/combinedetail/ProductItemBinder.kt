/*
 * Binds one product page inside a combine's pager. It sets the name, both prices and the image,
 * and decides whether the add-to-cart button is visible. It then wires that button to
 * AddToCartClickListener and, when the product has sizes, builds a flex-wrapped list of size
 * chips. Those chips use SizeOptionBinder for drawing and SizeOptionClickBinder for selection.
 * Both the chips and the add listener share the same option_values objects, so a size picked here
 * is the one the add button reads.
 */
package com.app.sefamerve.activity.combinedetail

import adapter.BindingHolder as BindingViewHolder
import adapter.ItemViewBinder
import adapter.MultiTypeAdapter
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.app.sefamerve.ClickDispatcher
import com.app.sefamerve.R
import com.app.sefamerve.api.response.OptionValueResponse
import com.app.sefamerve.utils.addStrikeThrough
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import app.databinding.ProductItemBinding

// Binds one product page of a combine
class ProductItemBinder(private val activity: CombineDetailActivity) : Function1<BindingViewHolder, Unit> {

    override fun invoke(holder: BindingViewHolder) {
        val binding = holder.binding as ProductItemBinding
        val model = binding.productCombineModel!!
        val txt = activity.translations
        val btn: Button = binding.addToCartButton
        btn.text = txt.product_detail_add_to_chart_btn
        binding.titleTextView.text = model.name
        val pm: TextView = binding.priceMarketTextView
        pm.text = model.price_market
        binding.priceTextView.text = model.price
        // The market price is struck through next to the current price.
        pm.addStrikeThrough()
        Glide.with(holder.itemView).load(model.image).centerCrop().into(binding.imageView)

        val optionValues = model.options.option_values
        // With sizes, the button shows if any size has stock. For example, quantities 0, 0 and 3
        // show it, and 0 and 0 hide it. The instock flag is only consulted when there are no
        // sizes.
        if (optionValues != null && optionValues.isNotEmpty()) {
            val available = buildList {
                for (o in optionValues) {
                    if (o.quantity > 0) add(o)
                }
            }
            btn.visibility = if (available.isNotEmpty()) View.VISIBLE else View.GONE
        } else if (model.instock) {
            btn.visibility = View.VISIBLE
        } else {
            btn.visibility = View.GONE
        }

        binding.imageView.setOnClickListener(ClickDispatcher(2, model))
        // The holder is passed so the listener can refresh this row's adapter after clearing the
        // size selection.
        btn.setOnClickListener(AddToCartClickListener(model, activity, holder))

        val options = model.options.option_values
        if (options != null && options.isNotEmpty()) {
            val adapter = MultiTypeAdapter(options)
            adapter.binders.put(
                OptionValueResponse::class.java,
                ItemViewBinder<OptionValueResponse>(R.layout.item_bodysize).apply {
                    onBind = SizeOptionBinder
                    // The click binder gets the whole model so that it can unselect the other
                    // sizes of the same product.
                    onClick = SizeOptionClickBinder(model)
                }
            )
            binding.sizesRecyclerView.adapter = adapter
            binding.sizesRecyclerView.layoutManager = FlexboxLayoutManager(activity).apply {
                flexDirection = 0
                justifyContent = 0
            }
        }
    }
}
