package com.mobile.kadian.http.bean

/**
 * 视频cutout
 */
data class VideoCutoutResult(
        val url: String
) {

}
