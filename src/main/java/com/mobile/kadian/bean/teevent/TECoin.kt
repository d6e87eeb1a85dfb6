package com.mobile.kadian.bean.teevent

/**
 * * 金币_事件
 */
data class TECoin(
    val name: String = "coin_event",
    var action: String = "",
)
