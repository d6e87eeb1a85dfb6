/*
 * A layout manager that, when horizontal and holding children, ignores the caller's offset and
 * centers the target, sizing it from the middle child's width.
 */
package com.mobile.kadian.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class CenterScrollLinearLayoutManager
constructor(context: Context, orientation: Int = LinearLayoutManager.HORIZONTAL, reverseLayout: Boolean = false) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        if (orientation == HORIZONTAL) {
            val first = childCount
            if (first > 0) {
                val child = getChildAt(first / 2)
                if (child != null)
                    // For example, width 1080 and middle child 300 give offset 540 - 150 = 390.
                    super.scrollToPositionWithOffset(position, width / 2 - (child.width / 2))
            } else super.scrollToPositionWithOffset(position, offset)
        } else {
            super.scrollToPositionWithOffset(position, offset)
        }
    }
}
