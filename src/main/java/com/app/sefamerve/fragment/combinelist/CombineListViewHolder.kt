/*
 * Holds one combine row inflated from item_combine_list, along with its image view, its title view
 * and the click lambda that the adapter calls on taps. ViewHolderFactory inflates with
 * attachToRoot false, because RecyclerView attaches the row itself, and passes the lambda through.
 */
package com.app.sefamerve.fragment.combinelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

@Suppress("unused", "FunctionName")
class CombineListViewHolder(
    view: View,
    val clickListener: (id: Int?, combineListModel: CombineListModel, view: View) -> Unit
) : RecyclerView.ViewHolder(view) {
    /**
     * Both views are looked up once here, so binding never searches the view tree. A layout
     * missing either id throws when the holder is created.
     */
    val imageView: ImageView = view.findViewById(R.id.imageView)!!
    val titleView: TextView = view.findViewById(R.id.titleTextView)!!

    object ViewHolderFactory {
        fun create(
            parent: ViewGroup,
            clickListener: (id: Int?, combineListModel: CombineListModel, view: View) -> Unit
        ): CombineListViewHolder {
            return CombineListViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.item_combine_list,
                        parent,
                        false
                    ),
                clickListener
            )
        }
    }

    companion object {
        const val viewType = 0
    }
}
