/*
 * String ids for ad exposure and ad click events, equal to the constant names.
 */
package com.mobile.kadian.bean.teevent

enum class AdActionType(val id: String, val des: String) {
    ad_show("ad_show", "广告曝光"),
    ad_click("ad_click", "广告点击"),
}
