package com.mobile.kadian.http.bean

/**
 * ai 同步合成结果
 */
data class CreateAiSynResult(
    val image: String
)
