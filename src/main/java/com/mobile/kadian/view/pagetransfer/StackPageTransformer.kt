/*
 * Transforms ViewPager pages into a stack. Pages farther from the centre get lower elevation,
 * shrink, and are pulled toward the centre. They are rotated on Y when unSelectedItemRotation is
 * non-zero and faded when unSelectedItemAlpha is not 1. The constructor rejects a minScale or
 * unSelectedItemAlpha outside 0..1.
 */
package com.mobile.kadian.view.pagetransfer

import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager.widget.ViewPager
import app.files.ScreenUtils
import kotlin.math.abs
import kotlin.math.absoluteValue

class StackPageTransformer constructor (private val minScale : Float = 0f,
    private val unSelectedItemRotation: Float = 0f,
    private val unSelectedItemAlpha: Float = 0f,
    private val itemGap: Float = 0f
    ): ViewPager.PageTransformer {


    private val scalingValue: Float


    companion object {
        private const val MIN_SCALE = 0.85f
    }

    init {
        if (minScale !in 0f..1f) throw IllegalArgumentException("minScale value should be between 1.0 to 0.0")
        if (unSelectedItemAlpha !in 0f..1f) throw IllegalArgumentException("unSelectedItemAlpha value should be between 1.0 to 0.0")
        scalingValue = 0.15f
    }

    @RequiresApi(21)
    override fun transformPage(view: View, position: Float) {

        // The centred page (position 0) gets the highest elevation, so neighbours draw beneath it.
        view.elevation = -abs(position)
        val scaleFactor: Float = 0.5f
        // Integer halving, e.g. an itemGap of 5 becomes 2 before the dp conversion.
        val horzMargin = itemGap.toInt() / 2
        val pageWidth = view.width

        // Drives only the rotation. Example: at position 1 it is max(0.5, 0.5) = 0.5, giving half
        // of unSelectedItemRotation, with the sign following the side.
        val scaleFactorCalc = Math.max(1.0f - abs(scaleFactor * position), 0.5f)
        if (unSelectedItemRotation != 0f) {
            view.rotationY = (1 - scaleFactorCalc) * if (position > 0) unSelectedItemRotation else -unSelectedItemRotation
        }
        // Shrinks by 0.15 per page of distance, floored at minScale. For example, position 2 gives
        // 0.7 unless minScale is higher.
        val scaleFactorCalc2 = Math.max(1.0f - abs(scalingValue * position), minScale)
        view.scaleX = scaleFactorCalc2
        view.scaleY = scaleFactorCalc2
        val horzOffset = ScreenUtils.dp2px(horzMargin.toFloat()) * position
        // Shifts the page toward the centre by the width lost to scaling. Example: width 1000 and
        // scale 0.85 at position 1 give -150 px.
        val rotZOffset = (1 - scaleFactorCalc2) * if (position > 0) -pageWidth else pageWidth
        view.translationX = rotZOffset + horzOffset

        // The alpha value is only compared with 1; the fade curve below does not use it.
        if (unSelectedItemAlpha != 1f) {
            // Alpha is 1 at the centre and 0.5 at ±1, and beyond that falls as 0.5/p². Position 2,
            // for example, gives 0.125.
            if (position >= -1 && position <= 1) view.alpha = (1 - Math.abs(position)) * 0.5f + 0.5f
            else view.alpha = 0.5f / (position * position).absoluteValue
        }
    }


}
