package com.app.sefamerve.fragment.productlist

import adapter.BindingHolder as BindingViewHolder

class ProductClickBinder(private val holder: ProductViewHolder, private val model: ProductListModel) : (BindingViewHolder) -> Unit {
    override fun invoke(it: BindingViewHolder) {
        // holder.bindingAdapterPosition is passed as the position, with the model captured at bind.
        holder.clickListener.invoke(holder.bindingAdapterPosition, model, it.itemView)
    }
}
