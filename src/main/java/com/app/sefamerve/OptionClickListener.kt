package com.app.sefamerve

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

class OptionClickListener(
    val takePhotoText: String,
    val chooseOnGalleryText: String,
    val mainActivity: MainActivity
) : View.OnClickListener {
    /**
     * Each click builds and shows a new dialog.
     */
    override fun onClick(view: View) {
        // The list order fixes positions: takePhotoText is index 0 and chooseOnGalleryText is index 1. The same pair
        // is passed to PhotoOptionDialogAction.
        val options = listOf(takePhotoText, chooseOnGalleryText)

        MaterialDialog(mainActivity).apply {
            title(
                text = mainActivity.translations.common_photo_search_title
            )
            listItems(
                items = options, selection = PhotoOptionDialogAction(
                    takePhotoText, chooseOnGalleryText, mainActivity
                )
            )
            show()
        }
    }
}
