/*
 * On click, action type 0 closes the product page, and any other value scrolls the page toward its
 * option list.
 */
package com.app.sefamerve.activity.productdetail

import android.view.View

class ProductDetailClickListener(
    private val host: ProductDetailActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> host.finish()
            else -> host.scrollToBottom()
        }
    }
}
