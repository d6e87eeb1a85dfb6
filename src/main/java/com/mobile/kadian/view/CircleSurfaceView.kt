/*
 * A FrameLayout clipped to a circle through its outline. The circle is the largest one that fits,
 * centered in the measured bounds. The radius field comes from a styled attribute, is recomputed
 * on each measure and can be set, but the outline is built from the measured size alone.
 */
package com.mobile.kadian.view

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.mobile.kadian.R

class CircleSurfaceView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var radius = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextureView)
        // The view has not been measured during init, so the measured sizes read here are 0.
        radius = if (typedArray.hasValue(0)) {
            typedArray.getFloat(0, measuredWidth.toFloat() / 2)
        } else {
            Math.min(measuredWidth, measuredHeight).toFloat() / 2
        }
        typedArray.recycle()
        // Clips the view to a circle centered in its measured bounds
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                // For example, 400x600 gives Rect(0, 100, 400, 500), a 400px circle centered
                // vertically.
                val rect = if (measuredWidth <= measuredHeight) {
                    Rect(0, (measuredHeight - measuredWidth) / 2, measuredWidth, (measuredHeight + measuredWidth) / 2)
                } else {
                    Rect((measuredWidth - measuredHeight) / 2, 0, (measuredHeight + measuredWidth) / 2, measuredHeight)
                }
                outline?.setOval(rect)
            }
        }
        clipToOutline = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, 400x600 gives a radius of 200, overwriting any value set earlier.
        radius = Math.min(measuredWidth, measuredHeight).toFloat() / 2
    }

    fun setRadius(radius: Float) {
        this.radius = radius
    }
}
