package com.mobile.kadian.http.bean

/**
 * enabled and is_examine are Int values rather than Boolean, and every field is non-null.
 */
data class FuncMenuBean(
    val cover: String, //封面
    val enabled: Int, //是否启用
    val id: Int,
    val is_examine: Int, //是否审核中
    val name: String, //标题名称
    val desc: String, //描述
    val pid: Int, //父id
    val terminal: Int, //设备类型
    val type: Int, //类型
    val url: String,
    val weigh: Int, //权重
)
