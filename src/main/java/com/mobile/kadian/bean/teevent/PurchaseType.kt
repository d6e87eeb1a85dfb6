/*
 * String ids that separate VIP purchases from coin purchases.
 */
package com.mobile.kadian.bean.teevent

enum class PurchaseType(val id:String,val des:String) {
    vip_purchase("vip_purchase","会员购买"),
    coin_purchase("coin_purchase","金币购买")
}
