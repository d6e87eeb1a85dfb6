/*
 * Immutable gap, rate and switch values, with the same shape as MineBanner and LoadingNative.
 */
package com.mobile.kadian.bean

data class PhotoAlbumBanner(
    val gap: Int,
    val rate: Double,
    val switch: Boolean
)
