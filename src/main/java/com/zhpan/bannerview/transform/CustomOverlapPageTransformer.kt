/*
 * Shrinks each ViewPager2 page by its distance from the centre, and can also tilt, offset and fade
 * it. The offset is horizontal or vertical depending on the given orientation. The constructor
 * rejects minScale or unSelectedItemAlpha outside 0..1. An unknown orientation only throws when
 * the first page is transformed. Every call logs the position.
 */
package com.zhpan.bannerview.transform

import android.os.Build
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.bannerview.utils.BannerUtils
import kotlin.math.abs
import kotlin.math.max

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class CustomOverlapPageTransformer(
    private val orientation: Int,
    private val minScale: Float = 0f,
    private val unSelectedItemRotation: Float = 0f,
    private val unSelectedItemAlpha: Float = 0f,
    private val itemGap: Float = 0f
) : ViewPager2.PageTransformer {
    init {
        require(minScale in 0.0f..1.0f) { "minScale value should be between 1.0 to 0.0" }
        require(unSelectedItemAlpha in 0.0f..1.0f) { "unSelectedItemAlpha value should be between 1.0 to 0.0" }
    }
    private val scalingValue = 0.2f

    override fun transformPage(page: View, position: Float) {
        Log.e("transformPage", "transformPage: position->$position")
        val value=abs(position)
        // Scale Item
        page.elevation = -value
        // Used only for rotation: at ±1 it is 0.5, giving half of unSelectedItemRotation. The sign
        // flips between the two sides.
        val globalScale = max(1f - abs(0.5f * position), 0.5f)
        if (unSelectedItemRotation != 0f)
            page.rotationY =
                (1 - globalScale) * (if (position > 0f) unSelectedItemRotation else -unSelectedItemRotation)
        // For example, 0.8 at ±1 and 0.6 at ±2, unless minScale is larger.
        val scale = max(1f - abs(scalingValue * position), minScale)
        page.scaleX = scale
        page.scaleY = scale
        // Integer halving truncates first, e.g. a gap of 5 gives 2 dp. Only the vertical branch
        // uses it.
        val spacing = BannerUtils.dp2px((itemGap.toInt() / 2).toFloat());
        when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                // Cancels the pager's own horizontal offset, e.g. width 1000 at position 1 gives
                // -1000, so pages pile up in place.
                page.translationX = -page.width * position
                page.translationZ = -position
                Log.e("transformPage", "translationX: translationX->"+page.translationX)
            }
            // Pulls the page toward the centre by height × (1 - scale), e.g. -200 for height 1000
            // at position 1 with scale 0.8, then adds spacing × position.
            ViewPager2.ORIENTATION_VERTICAL -> page.translationY =
                (if (position > 0f) -page.height else page.height) * (1 - scale) + spacing * position
            else -> throw IllegalArgumentException("Gives correct orientation value, ViewPager2.ORIENTATION_HORIZONTAL or ViewPager2.ORIENTATION_VERTICAL")
        }
        //Item fading
        if (unSelectedItemAlpha != 1f) {
            // Alpha is 1 at center and unSelectedItemAlpha at ±1. Beyond that it is
            // unSelectedItemAlpha/position², e.g. a quarter of it at 2, so both branches meet at ±1.
            page.alpha = if (position >= -1 && position <= 1) {
                (1 - unSelectedItemAlpha) * (1 - abs(position)) + unSelectedItemAlpha
            } else {
                unSelectedItemAlpha / abs(position * position)
            }
        }
    }
}
