/*
 * Lists the one-time purchase products: gold coin packs, lifetime memberships and single-feature
 * unlocks. Each is keyed by an ekuId string and carries a free-text des.
 */
package com.mobile.kadian.bean.enu

/**
 * In every entry ekuId is the same text as the constant name, so renaming a constant without its
 * string would split the two. des defaults to empty, but each entry passes one.
 */
enum class ProductConsumableEnum (
    val ekuId : String,
    val des : String = ""){

    /**
     * Per their des, the three coin packs rise in price and coin count together: 4.99 for 1000,
     * 14.99 for 3000 and 24.99 for 5000.
     */
    goldcoins_base(
        "goldcoins_base",
        "金币基础套餐4.99 1000金币"
    )
    ,
    goldcoins_better(
        "goldcoins_better",
        "金币进阶套餐14.99 3000金币"
    )
    ,
    goldcoins_best(
        "goldcoins_best",
        "金币最好套餐24.99 5000金币"
    )
    ,
    membership_one_monthly(
        "membership_one_monthly",
        "Membership for one month",
    )
    ,
    membership_one_week_trial(
        "membership_one_week_trial",
        "测试会员"
    )
    ,
    membership_one_week(
        "membership_one_week",
        "Membership for one week"
    )
    ,
    membership_one_year(
        "membership_one_year",
        "Membership for one year"
    )
    ,
    /**
     * Lifetime variants follow declaration order, not price order: their des values run 27.99,
     * 19.99, 50 off, 30.99, 35.99, 39.99, 10.99, 49.99, 59.99 and 69.99.
     */
    membership_lifetime(
        "membership_lifetime",
        "终身会员27.99",
    )
    ,
    membership_lifetime_30_off(
        "membership_lifetime_30_off",
        "终身会员19.99"
    )
    ,
    membership_lifetime_50_off(
        "membership_lifetime_50_off",
        "终身会员50 off"
    )
    ,
    membership_lifetime_one(
        "membership_lifetime_one",
        "终身会员30.99"
    )
    ,
    membership_lifetime_two(
        "membership_lifetime_two",
        "终身会员35.99"
    )
    ,
    membership_lifetime_three(
        "membership_lifetime_three",
        "终身会员39.99"
    )
    ,
    membership_lifetime_four(
        "membership_lifetime_four",
        "终身会员10.99"
    )
    ,membership_lifetime_five(
        "membership_lifetime_five",
        "lifetime premium Lifetime access终身会员49.99"
    )
    ,
    membership_lifetime_six(
        "membership_lifetime_six",
        "终身会员59.99"
    )
    ,
    membership_lifetime_seven(
        "membership_lifetime_seven",
        "终身会员69.99"
    )

    ,
    /**
     * From here des holds only a bare price such as 0.2 or 0.99, with no label, for video, photo
     * album and AI photo unlocks.
     */
    membership_video_anime_one(
        "membership_video_anime_one",
        "0.2"
    )
    ,
    membership_video_anime_two(
        "membership_video_anime_two",
        "0.5"
    )
    ,
    membership_video_anime_three(
        "membership_video_anime_three",
        "0.99"
    )
    ,
    membership_video_anime_four(
        "membership_video_anime_four",
        "1.99"
    )
    ,
    membership_photo_album_one(
        "membership_photo_album_one",
        "0.2"
    )
    ,
    membership_photo_album_two(
        "membership_photo_album_two",
        "0.5"
    )
    ,
    membership_photo_album_three(
        "membership_photo_album_three",
        "0.99"
    )
    ,
    membership_ai_photo(
        "membership_ai_photo",
        "0.99"
    );

    /** Callers written against the Java-style accessor call getEkuId(); JVM name kept apart from the property's getter. */
    @JvmName("ekuIdForKotlin")
    fun getEkuId(): String = ekuId
}
