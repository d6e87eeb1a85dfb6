/*
 * A RecyclerView that, on every dispatched touch, tells its parent not to intercept unless the
 * horizontal drag exceeds the vertical one. It also tells a CustomStaggeredGridLayoutManager when
 * the view attaches to or detaches from the window. Touch handling runs before the superclass
 * dispatch, so the parent's permission is set before RecyclerView processes the event.
 */
package com.mobile.kadian.view.rv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CustomStaggeredGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet) {

    /**
     * Kept only through setLayoutManager; passing a non-null manager of another type makes the
     * cast throw ClassCastException.
     */
    private var layoutManager: CustomStaggeredGridLayoutManager? = null
    private var startX = 0f
    private var startY = 0f
    private val threshold = 50.0f

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x.toInt().toFloat()
                startY = e.y.toInt().toFloat()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val x: Int = e.x.toInt()
                val y: Int = e.y.toInt()
                // Distances are compared after truncation to Int. Example: dx 30 and dy 10 let the
                // parent intercept, while a tie keeps the gesture here.
                if (abs(x - startX).toInt() > abs(y - startY).toInt()) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Unlike ViewPager2Container, ending a gesture keeps the parent blocked rather
                // than releasing it.
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(e)
    }

    override fun onAttachedToWindow() {
        // The manager is notified before the superclass attach or detach runs.
        layoutManager?.setViewDetached(false)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        layoutManager?.setViewDetached(true)
        super.onDetachedFromWindow()
    }

    override fun setLayoutManager(manager: LayoutManager?) {
        super.setLayoutManager(manager)
        layoutManager = manager as CustomStaggeredGridLayoutManager?
    }
}
