/*
 * Holds one record's fields and maps its integer status to three flags: 0 is making, 1 finished, 2
 * failed; any other value sets none.
 */
package com.mobile.kadian.http.bean

data class VideoAnimeRecordBean(
    val id: Int,
    val tid: String,
    val type: Int,
    val style: String,
    val link: String,
    val res_link: String,
    val remark: String,
    val status: Int,
    val created: String
) {
    val isFailed: Boolean
        get() = status == 2
    val isMaking: Boolean
        get() = status == 0
    val isFinish: Boolean
        get() = status == 1
}
