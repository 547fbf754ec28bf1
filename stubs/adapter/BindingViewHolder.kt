// Stand-in for the holder of the unserved multi-type data-binding list adapter library (see MultiTypeAdapter.kt).
package adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row of a [MultiTypeAdapter]: the data binding inflated for the row's layout. */
open class BindingViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

/** The holder with its binding type left open, for callers that use it without a type argument. */
typealias BindingHolder = BindingViewHolder<*>
