/*
 * Routes one click, chosen by the type fixed at construction, either to the product detail's cart
 * confirmation or to a product list row's handler. The row branch hands the holder's current
 * position, its model and the clicked view to the holder's clickListener.
 */
package com.app.sefamerve.activity.productdetail

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.fragment.productlist.ProductListModel
import com.app.sefamerve.fragment.productlist.ProductViewHolder

/**
 * first and second are cast by type: 0 expects an activity and its MaterialDialog, any other value
 * a ProductViewHolder and ProductListModel; a mismatch throws ClassCastException.
 */
class CartOrProductClickListener(
    val first: Any,
    val type: Int,
    val second: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = first as ProductDetailActivity
                val dialog = second as MaterialDialog

                // The cart request starts before the dialog closes; its result arrives through
                // cartRequestResult. Clearing the flag first makes CartLoadObserver open the cart
                // (as the combine screen's twins do).
                activity.shouldRefreshOnResume = false
                activity.viewModel.getCart()
                dialog.dismiss()

            }
            else -> {
                val holder = first as ProductViewHolder
                // This is read at click time, so it follows moves made since binding. RecyclerView
                // gives NO_POSITION (-1) when the holder is no longer bound to the adapter.
                val position = holder.bindingAdapterPosition
                holder.clickListener(
                    position,
                    second as ProductListModel,
                    view
                )
            }
        }
    }
}
