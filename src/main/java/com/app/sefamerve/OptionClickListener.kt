package com.app.sefamerve

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

class OptionClickListener(
    val option1: String,
    val option2: String,
    val mainActivity: MainActivity
) : View.OnClickListener {
    /**
     * Each click builds and shows a new dialog.
     */
    override fun onClick(view: View) {
        // The list order fixes positions: option1 is index 0 and option2 is index 1. The same pair
        // is passed to PhotoOptionDialogAction.
        val n = listOf(option1, option2)

        MaterialDialog(mainActivity).apply {
            title(
                text = mainActivity.translations.common_photo_search_title
            )
            listItems(
                items = n, selection = PhotoOptionDialogAction(
                    option1, option2, mainActivity
                )
            )
            show()
        }
    }
}
