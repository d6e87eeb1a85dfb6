/*
 * One style option with gender, image and name; isSelect defaults to false and stays mutable.
 */
package com.mobile.kadian.http.bean

data class PhotoAlbumStyleBean(
    val gender: Int,
    val id: Int,
    val real_img: String,
    val real_name: String,
    var isSelect: Boolean = false
)
