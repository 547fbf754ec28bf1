/*
 * Fills an attribute row from the BindingViewHolder it is given, showing the attribute name and
 * its values.
 */
package com.app.sefamerve.activity.productdetail

import adapter.BindingViewHolder
import app.databinding.ProductDetailBinding
import kotlin.jvm.internal.Lambda

object AttributeBinder : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val holder = value as BindingViewHolder<*>
        val binding = holder.binding as ProductDetailBinding
        val item = binding.attribute!!
        binding.titleTextView.text = item.attribute_name
        // Values ["S", "M"] show as ": S, M"; an empty list shows just ": ".
        binding.valueTextView.text = ": " + item.attribute_values.joinToString(", ")
    }
}
