/*
 * Finishes the combine detail activity when a dialog's positive button is pressed, and ignores the
 * dialog it receives.
 */
package com.app.sefamerve.activity.combinedetail

import com.afollestad.materialdialogs.MaterialDialog

class DialogDismissHandler(private val activity: CombineDetailActivity) : Function1<MaterialDialog, Unit> {

    override fun invoke(dialog: MaterialDialog) {
        activity.finish()
    }
}
