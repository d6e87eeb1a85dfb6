/*
 * Chooses offsets by layout manager. Grids split spaceHorizontal across columns so cells keep
 * equal widths, linear lists put each gap before every item except the first, and any other
 * manager gets half of each space on every side. In each case includeEdge adds the same spacing
 * along the outer border. @JvmOverloads gives Java callers a constructor without includeEdge.
 */
package com.mobile.kadian.view.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between list items: spaceHorizontal between columns (or items of a horizontal list),
 * spaceVertical between rows; with includeEdge the same spacing also goes around the outside.
 */
class SpaceItemDecoration @JvmOverloads constructor(
    private val spaceHorizontal: Int,
    private val spaceVertical: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        // GridLayoutManager extends LinearLayoutManager, so its branch must come first or grids
        // would take the linear branch. The fallback halves round down, so an odd space such as 5
        // leaves gaps of 4.
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = lm.spanCount
                val column = lm.spanSizeLookup.getSpanIndex(position, spanCount)
                // The span group index gives the true row even when items span several columns.
                val row = lm.spanSizeLookup.getSpanGroupIndex(position, spanCount)
                if (includeEdge) {
                    // With spaceHorizontal 30 and 3 columns, left/right are 30/10, 20/20 and 10/30
                    // with edges, and 0/20, 10/10 and 20/0 without; every inner gap is 30.
                    outRect.left = spaceHorizontal - column * spaceHorizontal / spanCount
                    outRect.right = (column + 1) * spaceHorizontal / spanCount
                    outRect.top = if (row == 0) spaceVertical else 0
                    outRect.bottom = spaceVertical
                } else {
                    outRect.left = column * spaceHorizontal / spanCount
                    outRect.right = spaceHorizontal - (column + 1) * spaceHorizontal / spanCount
                    outRect.top = if (row == 0) 0 else spaceVertical
                    outRect.bottom = 0
                }
            }
            is LinearLayoutManager -> {
                val first = position == 0
                val last = position == count - 1
                if (lm.orientation == RecyclerView.HORIZONTAL) {
                    // The gap sits on the left of each item after the first; the right side is
                    // used only for the trailing edge.
                    outRect.left = if (first) (if (includeEdge) spaceHorizontal else 0) else spaceHorizontal
                    outRect.right = if (last && includeEdge) spaceHorizontal else 0
                    outRect.top = if (includeEdge) spaceVertical else 0
                    outRect.bottom = if (includeEdge) spaceVertical else 0
                } else {
                    outRect.top = if (first) (if (includeEdge) spaceVertical else 0) else spaceVertical
                    outRect.bottom = if (last && includeEdge) spaceVertical else 0
                    outRect.left = if (includeEdge) spaceHorizontal else 0
                    outRect.right = if (includeEdge) spaceHorizontal else 0
                }
            }
            else -> outRect.set(spaceHorizontal / 2, spaceVertical / 2, spaceHorizontal / 2, spaceVertical / 2)
        }
    }
}
