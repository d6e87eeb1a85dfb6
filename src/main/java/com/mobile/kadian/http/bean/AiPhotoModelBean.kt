/*
 * Photo model entry whose select flag lies outside the constructor, so equals and copy ignore it.
 */
package com.mobile.kadian.http.bean

data class AiPhotoModelBean(
    val id: Int,
    val image: String
) {
    var select: Boolean = false
}
