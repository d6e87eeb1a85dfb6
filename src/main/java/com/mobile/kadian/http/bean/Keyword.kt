/*
 * Keyword entry whose mutable select flag starts false unless passed.
 */
package com.mobile.kadian.http.bean

data class Keyword (
    val name: String,
    val desc: String,
    val image: String,
    val type: Int,
    var select: Boolean = false
)
