package com.app.sefamerve.fragment.productlist

import adapter.BindingHolder as BindingViewHolder

class ProductClickBinder(private val holder: ProductViewHolder, private val model: ProductListModel) : (BindingViewHolder) -> Unit {
    override fun invoke(it: BindingViewHolder) {
        // holder.c() is passed as the position, with the model captured when the row was bound.
        holder.clickListener.invoke(holder.bindingAdapterPosition, model, it.itemView)
    }
}
