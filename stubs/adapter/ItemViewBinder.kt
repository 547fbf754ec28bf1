// Stand-in for the row binders of the unserved multi-type data-binding list adapter library (see MultiTypeAdapter.kt).
package adapter

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * How items of type [T] are shown by a [MultiTypeAdapter]: the row layout (a data-binding layout whose
 * item variable has id 2), a callback run after each bind and a callback run when the row is clicked.
 */
open class ItemViewBinder<T>(
    @LayoutRes val layoutResId: Int,
    binder: ((BindingViewHolder<*>) -> Unit)? = null,
    event: ((BindingViewHolder<*>) -> Unit)? = null
) {
    /** Runs after the item has been put into the row's binding. */
    var onBind: ((BindingViewHolder<*>) -> Unit)? = binder

    /** Runs when the row is clicked. */
    var onClick: ((BindingViewHolder<*>) -> Unit)? = event

    /** Other names callers use for [onBind]. */
    var bind: ((BindingViewHolder<*>) -> Unit)?
        get() = onBind
        set(value) { onBind = value }

    var callback: ((BindingViewHolder<*>) -> Unit)?
        get() = onBind
        set(value) { onBind = value }

    fun onBind(block: (BindingViewHolder<*>) -> Unit): ItemViewBinder<T> = apply { onBind = block }

    /** [onBind] with the row's binding typed as [B]; [I] names the item type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("onBindTyped")
    fun <I, B : ViewDataBinding> onBind(block: (BindingViewHolder<B>) -> Unit): ItemViewBinder<T> =
        apply { onBind = { block(it as BindingViewHolder<B>) } }

    fun onClick(block: (BindingViewHolder<*>) -> Unit): ItemViewBinder<T> = apply { onClick = block }
}

/** A binder for items of any type, for callers that build one without naming the item type. */
fun ItemViewBinder(@LayoutRes layoutResId: Int): ItemViewBinder<Any?> = ItemViewBinder<Any?>(layoutResId)

/** The binder type the search field's suggestion rows are registered with. */
open class ItemAutoCompleteViewBinder<T>(@LayoutRes layoutResId: Int) : ItemViewBinder<T>(layoutResId)
