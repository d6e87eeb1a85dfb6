package com.mobile.kadian.http.bean

/**
 * 金币配置
 */
data class GoldConfBean(
    val type: Int,
    val num: Int,
    val vip_num: Int,
    val permanent_vip_num: Int
)
