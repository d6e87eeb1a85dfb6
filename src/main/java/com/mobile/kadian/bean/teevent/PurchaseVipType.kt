/*
 * Numbers what was bought: week, month, year and lifetime VIP as 1 to 4, and coins as 5.
 */
package com.mobile.kadian.bean.teevent

enum class PurchaseVipType(val id:Int,val des:String) {
    week_vip(1,"周会员"),
    month_vip(2,"月会员"),
    year_vip(3,"年会员"),
    lifetime_vip(4,"永久会员"),
    coin(5,"金币")
}
