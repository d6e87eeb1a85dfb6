/*
 * Immutable value holder of an integer gap, a double rate and a boolean switch.
 */
package com.mobile.kadian.bean

data class TemplatePreviewInterstitial(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)
