package com.app.sefamerve.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * SpacingItemDecoration class to add spacing between items in a RecyclerView.
 *
 * @property spacing The amount of space to be added between items.
 */
class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Overrides the getItemOffsets method to define custom offsets.
     *
     * @param outRect Rect to receive the offsets
     * @param view The child view to query
     * @param parent The RecyclerView this ItemDecoration is associated with
     * @param state The current state of RecyclerView
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Set the same spacing value for all sides: top, bottom, left, and right.
        outRect.top = spacing
        // Each item adds spacing on every side, so two neighbours end up 2 × spacing apart (8 px
        // gives 16 px). The list edges get only spacing.
        outRect.bottom = spacing
        outRect.left = spacing
        outRect.right = spacing
    }
}
