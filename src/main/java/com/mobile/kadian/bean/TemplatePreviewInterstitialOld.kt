/*
 * Immutable value holder of gap, rate and switch; data class equality compares all three.
 */
package com.mobile.kadian.bean

data class TemplatePreviewInterstitialOld(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)
