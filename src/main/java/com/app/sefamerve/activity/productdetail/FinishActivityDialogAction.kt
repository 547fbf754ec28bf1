/*
 * Dialog button callback that finishes the product detail activity it was built with.
 */
package com.app.sefamerve.activity.productdetail

import com.afollestad.materialdialogs.MaterialDialog

class FinishActivityDialogAction(private val activity: ProductDetailActivity) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        activity.finish()
    }
}
