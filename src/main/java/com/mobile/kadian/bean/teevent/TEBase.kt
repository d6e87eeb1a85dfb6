package com.mobile.kadian.bean.teevent

/**
 * * TE接口基础类
 */
open class TEBase(
    /**
     * * 接口名
     */
    var name: String,
    /**
     * * 动作
     */
    var action: String,
)
