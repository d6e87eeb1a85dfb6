/*
 * String ids for VIP page exposure and for purchase click, success and failure.
 */
package com.mobile.kadian.bean.teevent

enum class PurchaseActionType(val id:String,val des:String) {
    vip_show("vip_show","会员页面曝光上报（此处只要有会员曝光都算）"),
    purchase_click("purchase_click","点击购买"),
    purchase_success("purchase_success","购买成功"),
    purchase_fail("purchase_fail","购买失败"),
}
