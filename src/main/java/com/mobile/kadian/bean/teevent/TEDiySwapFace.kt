package com.mobile.kadian.bean.teevent

/**
 * Diy换脸模块_访问类
 */
class TEDiySwapFace(
    name: String = "diy_swap_face",
    action: String = "",
    /**
     * 访问了 diy换脸页面的入口来源
     * @see DiySwapSourceType
     */
    var source: Int = DiySwapSourceType.default_source.id,
    var duration: Long = 0L,
) : TEBase(name, action)
