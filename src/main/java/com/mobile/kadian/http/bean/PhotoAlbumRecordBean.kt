/*
 * Read-only record of one album entry, with its ids, type codes, name, image and timestamps kept
 * as strings.
 */
package com.mobile.kadian.http.bean

data class PhotoAlbumRecordBean(
    val created: String,
    val expire: String,
    val id: Int,
    val type_id: Int,
    val head_img: String,
    val real_name: String,
    val type: Int,
    val user_id: Int,
)
