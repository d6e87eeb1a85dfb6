/*
 * Carries a category tap, with optional flags asking for a refresh of categories or templates.
 */
package com.mobile.kadian.bean.event

data class CategoryClickEvent(
    val categoryType: Int,

    val categoryPos: Int,//选择位置刷新
    val needFlushType: Boolean = false,//是否需要刷新类别
    val needFlushTemplate: Boolean = false//是否需要刷新模板
)
