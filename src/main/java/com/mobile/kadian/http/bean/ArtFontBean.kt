/*
 * Holds an art-font record whose status code drives three derived flags.
 */
package com.mobile.kadian.http.bean

data class ArtFontBean(
    val width: Int,
    val height: Int,
    val createtime: Int,
    val id: Int,
    val remark: String,
    val res_link: String,
    var status: Int,
    val type: Int,
    val user_id: Int,
) {
    val isSuccess: Boolean
        get() = status == 1

    /**
     * Codes 0 and 2 both mean loading; codes outside 0–3 set no flag.
     */
    val isLoading: Boolean
        get() = status == 0 || status == 2

    val isFail: Boolean
        get() = status == 3
}
