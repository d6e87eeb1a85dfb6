/*
 * Pairs an Int img and a name with an isCheck flag defaulting to false.
 */
package com.mobile.kadian.http.bean

data class MagicFaceResp(
    val img: Int,
    val name: String,
    var isCheck: Boolean = false
)
