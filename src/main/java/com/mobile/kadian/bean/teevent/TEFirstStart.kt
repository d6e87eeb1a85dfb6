package com.mobile.kadian.bean.teevent

/**
 * 首次启动参数
 */
data class TEFirstStart(
    val name: String = "first_start",
    var action: String = "",
    /**
     * 模块
     * @see FirstStartType
     */
    var ab_type: Int = abType,
)
