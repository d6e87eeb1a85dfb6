/*
 * Lists the recurring subscription products for week, month and year plans. Each has an ekuId
 * string and a des note giving the price and, for some, a first-period offer; getEkuId returns the
 * id to Kotlin callers.
 */
package com.mobile.kadian.bean.enu

/**
 * Each ekuId matches its constant name. des mixes price and offer terms in one free-text string:
 * "周会员6.99,首次3天支付0.69" reads as weekly 6.99 with the first three days at 0.69.
 */
enum class ProductSubEnum (
    val ekuId : String,
    val des : String = "",
) {
    /**
     * Week plans are not in price order: best is 2.99, plain week is 1.99 and week_one is 0.49,
     * then week_two to week_five climb from 3.99 to 7.99.
     */
    subscription_week_best(
        "subscription_week_best",
        "周会员2.99"
    ),
    subscription_week(
        "subscription_week",
        "周会员1.99"
    ),
    subscription_week_one(
        "subscription_week_one",
        "周会员0.49"
    ),
    subscription_week_two(
        "subscription_week_two",
        "周会员3.99"
    ),
    subscription_week_three(
        "subscription_week_three",
        "周会员4.99"
    ),
    subscription_week_four(
        "subscription_week_four",
        "周会员6.99"
    ),
    subscription_week_five(
        "subscription_week_five",
        "周会员7.99"
    ),
    subscription_week_six(
        "subscription_week_six",
        "周会员6.99,首次3天支付0.69"
    ),
    subscription_week_seven(
        "subscription_week_seven",
        "周会员6.99,首次3天支付0.1"
    ),
    /**
     * This des leaves the offer open: it may be full price, three free days, or the first three
     * days at 0.99.
     */
    subscription_week_eight(
        "subscription_week_eight",
        "周会员9.99, One-week Premium 可能是原价  可能是3天免费 可能是首次3天支付0.99"
    ),
    subscription_week_nine(
        "subscription_week_nine",
        "周会员12.99"
    ),
    subscription_week_ten(
        "subscription_week_ten",
        "周会员19.99 可能是原价  可能是3天免费 可能是首次3天支付0.99"
    ),
    subscription_week_eleven(
        "subscription_week_eleven",
        "周会员9.99 首次优惠可配置"
    ),
    /**
     * Discount variants of the week and month plans: per des, 1.49 and 0.99 for the week and 3.49
     * and 2.49 for the month.
     */
    subscription_week_30_off(
        "subscription_week_30_off",
        "周会员1.49"
    ),
    subscription_week_50_off(
        "subscription_week_50_off",
        "周会员0.99"
    ),
    subscription_monthly(
        "subscription_monthly",
        "月会员4.99"
    ),
    subscription_monthly_30_off(
        "subscription_monthly_30_off",
        "月会员3.49"
    ),
    subscription_monthly_50_off(
        "subscription_monthly_50_off",
        "月会员2.49"
    ),
    subscription_monthly_discount(
        "subscription_monthly_discount",
        "月会员4.99 3天免费"
    ),
    subscription_one_year(
        "subscription_one_year",
        "年会员27.99"
    ),
    subscription_one_year_one(
        "subscription_one_year_one",
        "年会员13.99"
    ),
    subscription_one_year_two(
        "subscription_one_year_two",
        "年会员19.99"
    ),
    subscription_one_year_three(
        "subscription_one_year_three",
        "年会员19.99 3天免费"
    ),
    subscription_one_year_four(
        "subscription_one_year_four",
        "年会员27.99 3天免费"
    ),
    subscription_one_year_five(
        "subscription_one_year_five",
        "年会员19.99 首次0.10",
    ),
    subscription_one_year_six(
        "subscription_one_year_six",
        "年会员27.99 首次0.10"
    )
    ,subscription_one_year_seven(
        "subscription_one_year_seven",
        "年会员35.99 One-year Premium 可能是原价  可能是3天免费 可能是首次3天支付0.99"
    )
    ,
    subscription_one_year_eight(
        "subscription_one_year_eight",
        "年会员45.99"
    ),
    subscription_one_year_nine(
        "subscription_one_year_nine",
        "年会员55.99"
    )
    ,
    /**
     * The monthly tiers that follow come in the order four, five, one, three, two, so values() and
     * ordinal do not follow tier number. This entry shares its 1.49 des with
     * subscription_week_30_off.
     */
    subscription_week_old_user(
        "subscription_week_old_user",
        "周会员1.49"
    ),
    subscription_monthly_four(
        "subscription_monthly_four",
        "月会员7.99"
    ),
    subscription_monthly_five(
        "subscription_monthly_five",
        "月会员8.99"
    ),
    subscription_monthly_one(
        "subscription_monthly_one",
        "月会员3.99"
    ),
    subscription_monthly_three(
        "subscription_monthly_three",
        "月会员6.99"
    ),
    subscription_monthly_two(
        "subscription_monthly_two",
        "月会员5.99"
    );

    /** Callers written against the Java-style accessor call getEkuId(); JVM name kept apart from the property's getter. */
    @JvmName("ekuIdForKotlin")
    fun getEkuId(): String = ekuId
}
