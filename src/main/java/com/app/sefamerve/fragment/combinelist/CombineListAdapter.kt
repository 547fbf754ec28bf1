/*
 * Shows pages of combine list items in a RecyclerView with two row kinds, chosen by each model's
 * viewType: 0 is a title row bound from pageTitle, and 1 is a combine row with an image and a
 * name. onCreateViewHolder builds the holder for the type that getItemViewType reads from the
 * item, and onBindViewHolder casts to that same holder, so the two switches must stay matched. The
 * click lambda passed in goes to each combine holder.
 */
package com.app.sefamerve.fragment.combinelist

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.fragment.productlist.ProductTitleViewHolder
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide

class CombineListAdapter constructor(
    val clickListener: (id: Int?, combineListModel: CombineListModel, view: View) -> Unit
) : PagingDataAdapter<CombineListModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position)!!.viewType
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every partial rebind does a full bind.
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (getItemViewType(position)) {
            1 -> {
                val rowHolder = holder as CombineListViewHolder
                val item = getItem(position)!!
                // The click listener is set again on each bind so that it captures this item. The
                // position is read only when the row is tapped, so it reflects any later moves.
                item.combineResponseModel?.let { adapter ->
                    rowHolder.itemView.setOnClickListener { view ->
                        rowHolder.clickListener.invoke(
                            rowHolder.bindingAdapterPosition,
                            item,
                            view
                        )
                    }

                    // Only the first image is loaded, and with no images the image view is
                    // cleared of a recycled row's picture.
                    if (!adapter.images.isNullOrEmpty()) {
                        Glide.with(Utils.getApp())
                            .load(((adapter.images[0]).url))
                            .into(rowHolder.imageView)
                    } else {
                        Glide.with(Utils.getApp()).clear(rowHolder.imageView)
                    }
                    rowHolder.titleView.text = adapter.name
                }
            }
            0 -> {
                val rowHolder = holder as ProductTitleViewHolder
                val item = getItem(position)!!
                rowHolder.titleView.text = item.pageTitle

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 0 gets a combine row holder.
        return when (viewType) {
            0 -> ProductTitleViewHolder.Factory.create(parent)
            1 -> CombineListViewHolder.ViewHolderFactory.create(
                parent,
                clickListener
            )
            else -> CombineListViewHolder.ViewHolderFactory.create(parent, clickListener)
        }
    }

    companion object {
        /**
         * Identity and contents are both full data class equality. An item whose fields change
         * therefore counts as one removal plus one insertion rather than as a change.
         */
        val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<CombineListModel>() {
            override fun areItemsTheSame(oldItem: CombineListModel, newItem: CombineListModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CombineListModel, newItem: CombineListModel): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: CombineListModel, newItem: CombineListModel): Any? {
                return oldItem == newItem
            }
        }
    }

}
