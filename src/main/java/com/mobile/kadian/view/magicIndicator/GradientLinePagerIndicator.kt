/*
 * Wraps the library line indicator. Once setGradientColors has been called, every draw puts a
 * fresh horizontal gradient shader on the indicator's paint and then lets the parent draw the line
 * with it. Until that call the parent's own colours are used, and after it the gradient stays on.
 */
package com.mobile.kadian.view.magicIndicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Line indicator drawn with a left-to-right gradient instead of a flat colour.
 */
class GradientLinePagerIndicator(context: Context) : LinePagerIndicator(context) {

    private var startColor = 0
    private var endColor = 0
    private var hasGradient = false

    fun setGradientColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        hasGradient = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The shader is rebuilt on every draw so it follows the current width; CLAMP keeps the end
        // colours past either edge.
        if (hasGradient) {
            // The gradient spans the indicator's width, so the line takes the part of it under
            // the current title.
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        }
        super.onDraw(canvas)
    }
}
