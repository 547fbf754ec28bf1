/*
 * Click handler whose branch is picked by type. Type 0 follows an insight's rest_link on
 * MainActivity after clearing the search, popping the back stack and hiding the keyboard. Any
 * other type refreshes CombineDetailActivity's view model, clears needsReload and dismisses the
 * dialog.
 */
package com.app.sefamerve

import android.view.View
import com.app.sefamerve.activity.BaseActivity
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.api.response.InsightResponse
import com.app.sefamerve.utils.handleLinkClick
import helpers.ActivityWindowHelper

class ActionClickListener(val owner: BaseActivity, val payload: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Owner and payload must match the chosen type; a mismatch fails the casts with
        // ClassCastException when the view is clicked.
        when (type) {
            0 -> {
                (owner as MainActivity).apply {
                    val insight = payload as InsightResponse
                    resetSearch()
                    navController.popBackStack()
                    ActivityWindowHelper.hideKeyboard(this)
                    handleLinkClick(insight.rest_link, this, view.id)
                }
            }
            else -> {
                (owner as CombineDetailActivity).apply {
                    val dialog = payload as com.afollestad.materialdialogs.MaterialDialog
                    viewModel.refresh()
                    needsReload = false
                    dialog.dismiss()
                }
            }
        }
    }
}
