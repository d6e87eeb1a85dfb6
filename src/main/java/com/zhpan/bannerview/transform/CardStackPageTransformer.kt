/*
 * Scales up and raises in Z only the page moving off to the left (position -1 to 0); every other
 * page is reset to normal scale and zero Z translation.
 */
package com.zhpan.bannerview.transform

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CardStackPageTransformer : ViewPager2.PageTransformer {
    private val maxScale = 1.15f
    private val minScale = 1f
    private val maxElevation = 8

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 -> {
                page.scaleX = minScale
                page.scaleY = minScale
                page.translationZ = 0f
            }
            position >= -1 && position <= 0 -> {
                // Since (1 - maxScale) is negative, the scale grows as the page leaves: 1.15 at 0,
                // 1.225 at -0.5, 1.3 at -1.
                page.scaleX = maxScale + (1 - maxScale) * position
                page.scaleY = maxScale + (1 - maxScale) * position
                // Z goes from 0 at centre to 8 at -1.
                page.translationZ = maxElevation * abs(position)
            }
            else -> {
                page.scaleX = minScale
                page.scaleY = minScale
                page.translationZ = 0f
            }
        }
    }
}
