/*
 * Extends the colour-transition title so the navigator's select and deselect callbacks also resize
 * the text. The parent's callbacks run first and handle the colour change; only then is the sp
 * size applied.
 */
package com.mobile.kadian.view.magicIndicator

import android.content.Context
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Colour-transition title that also switches its text size (in sp) between the normal and the
 * selected state.
 */
class ColorTransitionPagerTitleLayout(context: Context) : ColorTransitionPagerTitleView(context) {

    var normalTextSize: Int = 14
        set(value) {
            // Applied immediately, whereas selectedTextSize takes effect only on the next
            // onSelected.
            field = value
            setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
        }

    var selectedTextSize: Int = 14

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize.toFloat())
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize.toFloat())
    }
}
