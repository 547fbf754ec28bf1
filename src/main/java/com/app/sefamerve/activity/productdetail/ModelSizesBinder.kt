/*
 * Fills a model-size row from the given BindingViewHolder with the bound item's title and
 * description; it throws if no item is bound.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder
import app.databinding.ModelSizesBindingBase
import kotlin.jvm.internal.Lambda

object ModelSizesBinder : Lambda<Unit>(
    1
), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val holder = value as BindingViewHolder<*>
        val binding = holder.binding as ModelSizesBindingBase
        val item = binding.modelSizes!!
        binding.titleTextView.text = item.title
        binding.valueTextView.text = item.description
    }
}
