/*
 * Paints a filled bar, dividerHeight pixels tall, under every visible child except the last. Each
 * bar runs from the left padding plus leftMargin to the right padding edge. It is drawn in
 * onDrawOver, so it sits on top of child content, and no offsets are reserved for it. Bars are
 * drawn only when orientation is VERTICAL; HORIZONTAL draws nothing.
 */
package com.mobile.kadian.view.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class CustomDividerDecoration(
    private val context: Context,
    private val orientation: Int, private val dividerColor: Int,
    private val dividerHeight: Int,
    private val leftMargin: Int
) :
    RecyclerView.ItemDecoration() {
    companion object {
        const val VERTICAL = 1
        const val HORIZONTAL = 2
    }

    private val paint = Paint().apply {
        this.color = dividerColor
        this.style = Paint.Style.FILL
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat() + leftMargin
        val right = (parent.width - parent.paddingRight).toFloat()
        // With no children this is -1, and the loop range is empty.
        val childCount = parent.childCount - 1
        // No divider after the last child
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            // Each bar starts at the child's layout bottom plus its bottom margin, so child
            // translation is not followed.
            val top = view.bottom + params.bottomMargin
            val bottom = top + dividerHeight
            if (orientation == VERTICAL) {
                canvas.drawRect(left, top.toFloat(), right, bottom.toFloat(), paint)
            }
        }
    }
}
