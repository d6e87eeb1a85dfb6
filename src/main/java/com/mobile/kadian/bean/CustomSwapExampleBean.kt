/*
 * Titled example with an integer image value and a mutable select flag that starts false.
 */
package com.mobile.kadian.bean

data class CustomSwapExampleBean(
    val title: String,
    val subTitle: String,
    val image: Int,
    var select: Boolean = false,
)
