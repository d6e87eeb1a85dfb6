/*
 * Plain data holder for a style, where model_id may be null.
 */
package com.mobile.kadian.http.bean

data class Style(
    val image: String,
    val model_id: Int?,
    val name: String,
    val type: Int,
    var select:Boolean = false
)
