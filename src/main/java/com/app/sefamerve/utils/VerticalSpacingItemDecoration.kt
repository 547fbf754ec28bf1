/*
 * Adds vertical space around RecyclerView items. With spacing 8, item 0 gets top 0 and bottom 8,
 * and item 1 gets top 8, giving a gap of 16 between them.
 */
package com.app.sefamerve.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item gets bottom spacing, so adjacent items are separated by twice the spacing.
        outRect.bottom = spacing
        // The item at position 0 gets no top spacing
        if (parent.getChildAdapterPosition(view) != 0) {
            // A view that is being removed reports NO_POSITION (-1), which is not 0, so it also
            // takes the top spacing.
            outRect.top = spacing
        } else {
            outRect.top = 0
        }
    }
}
