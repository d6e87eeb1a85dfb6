/*
 * Where the custom face-swap flow started, numbered 0 (default) to 3.
 */
package com.mobile.kadian.bean.teevent

enum class DiySwapSourceType(val id: Int, val des: String) {
    default_source(0, "默认"),
    home_banner(1, "首页banner"),
    home_button(2, "首页按钮"),
    save_result(3, "作品结果页面")
}
