package com.mobile.kadian.bean.teevent

/**
 * * 跳舞_访问类
 */
data class TEDance(
    val name: String = "photo_dance",
    var action: Int = 0,
    var source: Int = 0,
)
