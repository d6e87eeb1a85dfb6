/*
 * String ids for coin page and popup exposure and for the coin get and purchase clicks.
 */
package com.mobile.kadian.bean.teevent

enum class CoinActionType(val id: String, val des: String) {
    coin_show("coin_show", "金币页面曝光"),
    coin_popups_show("coin_popups_show", "金币弹窗曝光"),
    coin_get("coin_get", "金币获取按钮点击"),
    coin_purchase("coin_purchase", "金币购买按钮点击"),
}
