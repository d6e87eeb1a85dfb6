package com.mobile.kadian.bean.teevent

/**
 * * 广告_访问类
 */
class TEAd(
    name: String = "ad_event",
    action: String = "",
    var ad_type: Int = 0,
) : TEBase(name, action)
