/*
 * Serializable result record whose status alone is mutable, so callers can update it in place.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

data class AiResult(
    val cover: String,
    val id: Int,
    val model_id: Int,
    val created: Long,
    val images: String,
    val res_imgs: ArrayList<ResImage>,
    val remark: String,
    var status: Int,
) : Serializable
