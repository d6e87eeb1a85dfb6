/*
 * Pairs an image string with a mutable isCheck flag that starts false.
 */
package com.mobile.kadian.http.bean

data class PhotoEditBean(
    val img: String,
    var isCheck: Boolean = false
)
