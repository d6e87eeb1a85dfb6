/*
 * Mutable holder pairing a Base64 image string with a prompt and numeric settings.
 */
package com.mobile.kadian.bean

data class AiAnimeCreateReq(
    var imgBase64:String,
    var prompt: String,
    var init_strength: Int,
    var model: Int,
    var ext_json: String,
)
