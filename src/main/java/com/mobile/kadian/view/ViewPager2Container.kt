/*
 * Wraps a ViewPager2 child and, while touches pass through, asks its own parent to stop or resume
 * intercepting. Drags along the pager's axis stay with the pager, while cross-axis drags, and
 * drags past the first or last page, are handed back to the outer container. onFinishInflate must
 * find the ViewPager2 before any touch arrives, because the intercept path dereferences it with
 * !!. ACTION_DOWN records the start point that both scroll handlers read, ACTION_MOVE picks a
 * handler by orientation, and ACTION_UP and ACTION_CANCEL release the parent.
 */
package com.mobile.kadian.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPager2Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager2? = null
    /**
     * Defaults to true, so ACTION_DOWN sends false to requestDisallowInterceptTouchEvent and the
     * parent may still intercept until ACTION_MOVE decides.
     */
    private var interceptAllowed = true
    /**
     * Start point truncated to whole pixels on ACTION_DOWN; the handlers take the drag direction
     * from the sign of current minus start.
     */
    private var touchStartX = 0
    private var touchStartY = 0

    /**
     * Sets the flag that ACTION_DOWN hands to the parent as the negation of
     * requestDisallowInterceptTouchEvent: false keeps the parent from intercepting from the first
     * touch on.
     */
    fun disallowParentInterceptDownEvent(disallowParentInterceptDownEvent: Boolean) {
        interceptAllowed = disallowParentInterceptDownEvent
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val size = childCount
        // Only direct children are checked, and the first ViewPager2 found wins.
        for (i in 0 until size) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                viewPager = child
                break
            }
        }
        if (viewPager == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With input disabled or an adapter holding 0 or 1 items, no parent request is made at
        // all, so whatever disallow state was set earlier stays. A null adapter does not cancel;
        // the handlers return early instead.
        val canceled = (!viewPager!!.isUserInputEnabled) ||
                (viewPager?.adapter != null && viewPager?.adapter!!.itemCount <= 1)
        if (canceled) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x.toInt()
                touchStartY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(!interceptAllowed)
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x.toInt()
                val currentY = ev.y.toInt()
                // Absolute distances pick the dominant axis; a tie (dx == dy) leaves the parent's
                // state unchanged in both handlers.
                val dx = abs(currentX - touchStartX)
                val dy = abs(currentY - touchStartY)
                if (viewPager!!.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    handleVerticalScroll(currentY, dx, dy)
                } else if (viewPager!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handleHorizontalScroll(currentX, dx, dy)
                }
            }
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * For a horizontally dominant drag, the pager keeps the gesture unless it is at an edge.
     * Example: at page 0, a start x of 100 and a current x of 160 give +60, so the parent may take
     * over; a drag to the left from the last page does the same. A vertically dominant drag is
     * always released to the parent.
     */
    private fun handleHorizontalScroll(currentX: Int, dx: Int, dy: Int) {
        if (viewPager?.adapter == null) return
        if (dx > dy) {
            val currentItem: Int? = viewPager?.currentItem
            val itemCount = viewPager!!.adapter!!.itemCount
            if ((currentItem == 0).and(currentX - touchStartX > 0)) {
                parent.requestDisallowInterceptTouchEvent(false)
                return
            } else if ((currentItem == itemCount - 1).and(currentX - touchStartX < 0)) {
                parent.requestDisallowInterceptTouchEvent(false)
                return
            }
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (dy > dx) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Mirrors the horizontal case on the Y axis: at page 0, a downward drag (positive current
     * minus start) releases the parent, and so does an upward drag on the last page. A
     * horizontally dominant drag releases the parent.
     */
    private fun handleVerticalScroll(currentY: Int, dx: Int, dy: Int) {
        if (viewPager?.adapter == null) return
        val currentItem: Int? = viewPager?.currentItem
        val itemCount = viewPager!!.adapter!!.itemCount
        if (dy > dx) {
            if ((currentItem == 0).and(currentY - touchStartY > 0)) {
                parent.requestDisallowInterceptTouchEvent(false)
                return
            } else if ((currentItem == itemCount - 1).and(currentY - touchStartY < 0)) {
                parent.requestDisallowInterceptTouchEvent(false)
                return
            }
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (dx > dy) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
