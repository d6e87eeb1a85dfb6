/*
 * Adds a detached flag set by the owner; while it is set, layout passes are skipped and children
 * stay where they were. An IndexOutOfBoundsException thrown by the parent's layout is printed and
 * swallowed, leaving that pass unfinished.
 */
package com.mobile.kadian.view.rv

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Staggered grid that skips layout while its list is detached from the window and survives the
 * inconsistent-adapter crash that list updates during a layout can cause.
 */
open class CustomStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    private var viewDetached = false

    fun setViewDetached(detached: Boolean) {
        viewDetached = detached
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (viewDetached) return
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Turns off the predictive pre-layout pass, so item changes use simple animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
