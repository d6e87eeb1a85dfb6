/*
 * Describes one style option with a default for every field; name, isCheck and imgResource can
 * change after construction.
 */
package com.mobile.kadian.http.bean

data class CartoonStyleBean(
    val url: String = "",
    val previewUrl: String = "",
    var name: String = "",
    val cartoonType: Int = 0,
    var isCheck: Boolean = false,
    var imgResource: Int = 0
)
