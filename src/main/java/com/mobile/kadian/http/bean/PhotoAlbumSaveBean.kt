/*
 * One album save result; only status and select are mutable, and select defaults to true.
 */
package com.mobile.kadian.http.bean

data class PhotoAlbumSaveBean(
    val cover_h: String,
    val cover_w: String,
    val err_msg: String,
    val res_img: String,
    val id: Int,
    val mtype: Int,
    val reals_id: Int,
    var status: Int,
    var select: Boolean = true
) {
    // status: 0 = loading, 1 = success, 2 = failed
    fun isFail(): Boolean = status == 2

    fun isLoading(): Boolean = status == 0

    /**
     * Any status other than 0, 1 or 2 makes all three checks return false.
     */
    fun isSuccess(): Boolean = status == 1
}
