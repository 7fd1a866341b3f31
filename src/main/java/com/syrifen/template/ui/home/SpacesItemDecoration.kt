package com.syrifen.template.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] pixels above and to the right of every item. */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    /**
     * Top applies to every item including the first; left and bottom stay 0. With space 8, rows
     * sit 8 apart and the first row 8 below the top.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = space
        outRect.right = space
    }
}
