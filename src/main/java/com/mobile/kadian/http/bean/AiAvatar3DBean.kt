/*
 * Describes one 3D avatar style, with a mutable select flag that defaults to false.
 */
package com.mobile.kadian.http.bean

data class AiAvatar3DBean(
    val desc: String,
    val image: String,
    val picture: String,
    val style_id: String,
    val name: String,
    val type: Int,
    var select: Boolean = false
)
