package com.mobile.kadian.bean.teevent

/**
 * 模块
 */
enum class TELaunchModule(val key_: String, val value_: String) {
    //开始点击
    start_click("start_click", "开始点击"),

    //折扣券弹窗曝光
    discount_window_show("discount_window_show", "折扣券弹窗曝光"),

    //折扣券弹窗使用点击
    discount_use("discount_use", "折扣券弹窗使用点击"),

    //首次会员页面曝光
    first_vippage_show("first_vippage_show", "首次会员页面曝光"),

    //首次关闭按钮点击
    first_close_click("first_close_click", "首次关闭按钮点击"),

    //进入首页_成功
    homepage_success("homepage_success", "进入首页_成功")
}
