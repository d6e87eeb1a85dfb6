package com.mobile.kadian.bean

/**
 * All fields are required constructor parameters, and none has a default value.
 */
data class FCMessageBean(
    val button: String,//按钮文字
    val image: String,//图片（url地址）
    val jump_extend: String,//跳链接传的id
    val jump_type: Int,
    val style_type: Int,
    val sub_title: String,//副标题
    val title: String//标题
)
