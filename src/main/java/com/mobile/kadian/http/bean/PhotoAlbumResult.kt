/*
 * Holds a total count alongside a read-only list of album records.
 */
package com.mobile.kadian.http.bean

data class PhotoAlbumResult(
    val total: Int,
    val list: List<PhotoAlbumRecordBean>
)
