// Stand-in for the unserved multi-type data-binding list adapter library (LastAdapter-like; not on Maven Central).
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView (and ViewPager2) adapter over [items] that shows each item with the binder registered
 * for its class: it inflates the binder's layout with DataBindingUtil, puts the item into the binding as
 * variable 2, runs the binder's onBind and sends row clicks to onClick. The list is held by
 * reference: callers change it and then call notifyDataSetChanged().
 */
open class MultiTypeAdapter(val items: List<Any?>) : RecyclerView.Adapter<BindingViewHolder<*>>() {

    /** The binder of each item class. */
    val binders: MutableMap<Class<*>, ItemViewBinder<*>> = LinkedHashMap()

    /** Other names callers use for [binders]. */
    val typeBinders: MutableMap<Class<*>, ItemViewBinder<*>> get() = binders
    val types: MutableMap<Class<*>, ItemViewBinder<*>> get() = binders

    /** Binders in the order their view types were handed out; the view type is the index. */
    private val viewTypes = ArrayList<ItemViewBinder<*>>()

    fun <T> register(cls: Class<T>, binder: ItemViewBinder<T>): MultiTypeAdapter = apply { binders[cls] = binder }

    inline fun <reified T> register(binder: ItemViewBinder<T>): MultiTypeAdapter = register(T::class.java, binder)

    /** Registers a binder for [T] whose callbacks get the row's binding typed as [B]. */
    @Suppress("UNCHECKED_CAST")
    inline fun <B : ViewDataBinding, reified T> setBinder(
        @LayoutRes layout: Int,
        noinline onBind: (BindingViewHolder<B>) -> Unit,
        noinline onClick: (BindingViewHolder<B>) -> Unit
    ): MultiTypeAdapter = register(
        T::class.java,
        ItemViewBinder<T>(layout, { onBind(it as BindingViewHolder<B>) }, { onClick(it as BindingViewHolder<B>) })
    )

    /** The binder for [item]: the one of its class, else the one of a registered supertype. */
    fun binderOf(item: Any?): ItemViewBinder<*> {
        val cls = item?.javaClass ?: throw IllegalStateException("MultiTypeAdapter: null item")
        return binders[cls]
            ?: binders.entries.firstOrNull { it.key.isAssignableFrom(cls) }?.value
            ?: throw IllegalStateException("MultiTypeAdapter: no binder registered for ${cls.name}")
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val binder = binderOf(items[position])
        val index = viewTypes.indexOf(binder)
        if (index >= 0) return index
        viewTypes.add(binder)
        return viewTypes.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val binder = viewTypes[viewType]
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), binder.layoutResId, parent, false
        ) ?: throw IllegalStateException(
            "MultiTypeAdapter: layout ${parent.resources.getResourceName(binder.layoutResId)} is not a data-binding layout"
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = items[position]
        val binder = binderOf(item)
        holder.binding.setVariable(ITEM_VARIABLE_ID, item)
        holder.binding.executePendingBindings()
        if (binder.onClick != null) {
            holder.itemView.setOnClickListener { onRowClick(holder) }
        } else {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
        // Last, so a listener the binder sets on the row itself (e.g. on its root view) stays.
        binder.onBind?.invoke(holder)
    }

    private fun onRowClick(holder: BindingViewHolder<*>) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        binderOf(items[position]).onClick?.invoke(holder)
    }

    companion object {
        /** The variable id every item binding takes its item under. */
        const val ITEM_VARIABLE_ID = 2
    }
}
