/*
 * Immutable value holder with the same gap, rate and switch fields, compared by value.
 */
package com.mobile.kadian.bean

data class TemplatePreviewInterstitialAlbum(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)
