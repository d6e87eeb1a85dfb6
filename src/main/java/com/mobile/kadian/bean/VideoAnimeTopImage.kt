/*
 * Immutable pair of two non-null strings, lg and image, compared by value.
 */
package com.mobile.kadian.bean

data class VideoAnimeTopImage(
    val lg: String,
    val image: String
)
