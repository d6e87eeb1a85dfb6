/*
 * Maps each integer code used for gold records to a localized label. Negative codes name
 * membership perks, 0, 200 and 201 name ways gold is bought, and 1 to 15 name ad rewards and
 * features. Labels are read from resources through App.instance when the enum is first touched, so
 * the application instance must already exist by then, and a later language change does not update
 * them.
 */
package com.mobile.kadian.http.bean

import com.mobile.kadian.App
import com.mobile.kadian.R

enum class GoldConfType(val type: Int, val typeName: String) {

    UNLIMITED_SWAP_FACE(-3, App.instance.getString(R.string.str_unlimited_face_swaps)),
    HD_TEMPLATE(-2, App.instance.getString(R.string.str_hd_templates)),
    NO_AD(-1, App.instance.getString(R.string.str_no_ads)),

    /**
     * This entry and the next share one label, as do CUSTOM_SWAP and CUSTOM_SWAP_LONG, so look
     * entries up by type, not typeName.
     */
    PURCHASE_COIN(200, App.instance.getString(R.string.str_purchase_gold)),
    PURCHASE_COIN_ADD(201, App.instance.getString(R.string.str_purchase_gold)),
    PURCHASE_VIP_COIN(0, App.instance.getString(R.string.str_member_add_gold)),


    AD(1, App.instance.getString(R.string.str_watch_ad)),
    AI_PHOTO(2, App.instance.getString(R.string.str_ai_photos)),
    CUSTOM_SWAP(3, App.instance.getString(R.string.str_diy_swap)),
    AI_COLLECTION_NINE(4, App.instance.getString(R.string.str_9_photographs)),
    ANIME_VIDEO(5, App.instance.getString(R.string.str_video_anime)),
    FACE_SWAP(6, App.instance.getString(R.string.str_face_swap)),
    AGE_CHANGE(7, App.instance.getString(R.string.str_change_age)),
    AI_COLLECTION_TWENTY(8, App.instance.getString(R.string.str_20_photographs)),
    AI_COLLECTION_FIFTY(9, App.instance.getString(R.string.str_50_photographs)),
    AI_COLLECTION_ONE_CLICK(10,  App.instance.getString(R.string.str_one_click_production)),
    AI_COLLECTION_QUICKLY(11, App.instance.getString(R.string.str_quick_photo)),
    AI_PHOTO_DANCE(12,  App.instance.getString(R.string.str_ai_dance)),
    AI_PHOTO_SING(13, App.instance.getString(R.string.str_ai_sing)),
    AI_PAINTING(14, App.instance.getString(R.string.str_ai_anime)),
    // DIY swap of a long video (templates of type 5), priced per 10 minutes; the code follows
    // AI_PAINTING, and the label is the DIY swap one.
    CUSTOM_SWAP_LONG(15, App.instance.getString(R.string.str_diy_swap)),
}
