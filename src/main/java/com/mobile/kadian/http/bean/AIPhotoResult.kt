/*
 * A photo result payload. Fields typed Any hold whatever the JSON parser yields, so callers must
 * check their runtime type before using them.
 */
package com.mobile.kadian.http.bean

data class AIPhotoResult(
    val cover: String,
    val created: Int,
    val id: Int,
    val images: Any,
    val model_created: Any,
    val model_enabled: Any,
    val model_id: Int,
    val model_remark: Any,
    val model_status: Any,
    val model_submit_time: Any,
    val remark: String,
    val res_imgs: List<Any>,
    val status: Int,
    val submit_time: Int
)
