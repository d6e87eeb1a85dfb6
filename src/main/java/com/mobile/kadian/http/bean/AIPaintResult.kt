/*
 * A paint result with its image size and a status code, which the three checks below read.
 */
package com.mobile.kadian.http.bean

data class AIPaintResult(
    val imageUrl: String,
    val image_w: Int,
    val image_h: Int,
    val remark: String,
    val id: Int,
    val status: Int,
    val init_image: String,
    val createtime: Long,
){
    /**
     * Status 1 means success, 3 means failure and 0 means in progress; any other code makes all
     * three checks false.
     */
    fun haveSuccess(): Boolean {
        return status == 1
    }

    fun haveFailed(): Boolean {
        return status == 3
    }

    fun haveMaking(): Boolean {
        return status == 0
    }
}
