/*
 * Holds the ad identifiers in one object: unit ids for the app-open, interstitial, native (medium,
 * small, manual), rewarded and banner formats, then placement names that label where each format
 * is shown.
 */
package com.mobile.kadian.util.ad

object MaxAdConfig {

    //广告位id
    val APP_OPEN_UNIT_ID = "YOUR_APP_OPEN_UNIT_ID"
    val PREVIEW_INT_UNIT_ID = "YOUR_PREVIEW_INT_UNIT_ID"

    val NATIVE_UNIT_MEDIUM_ID = "YOUR_NATIVE_UNIT_MEDIUM_ID"
    val NATIVE_UNIT_SMALL_ID = "YOUR_NATIVE_UNIT_SMALL_ID"
    val NATIVE_UNIT_MANUAL_ID = "YOUR_NATIVE_UNIT_MANUAL_ID"



    val RV_UNIT_ID = "YOUR_RV_UNIT_ID"
    val BANNER_UNIT_ID = "YOUR_BANNER_UNIT_ID"

    //打点位置
    val APP_OPEN_UNIT_PLACE = "APPOPEN"
    val NATIVE_UNIT_SEARCH_PLACE = "NATIVE_UNIT_SEARCH_PLACE"
    val NATIVE_UNIT_MAKE_PLACE = "NATIVE_UNIT_MAKE_PLACE"
    val NATIVE_UNIT_RETENTION_AD_PLACE = "NATIVE_UNIT_RETENTION_AD_PLACE"
    val RV_UNIT_SAVE_PLACE = "RV_UNIT_SAVE_PLACE"
    val RV_UNIT_GOLD_PLACE = "RV_UNIT_GOLD_PLACE"
    val RV_UNIT_SPEED_PLACE = "RV_UNIT_SPEED_PLACE"
    val BANNER_UNIT_AIGC_MAKE_PLACE = "BANNER_UNIT_AIGC_MAKE_PLACE"
    val BANNER_UNIT_HOME_PLACE = "BANNER_UNIT_HOME_PLACE"
    val BANNER_UNIT_PREVIEW_PLACE = "BANNER_UNIT_PREVIEW_PLACE"
    val BANNER_UNIT_ALBUM_PLACE = "BANNER_UNIT_ALBUM_PLACE"
    /**
     * Eight interstitial placements share the single interstitial unit id above.
     */
    val INT_UNIT_PREVIEW_MAKE_PLACE = "INT_UNIT_PREVIEW_MAKE_PLACE"
    val INT_UNIT_SPEED_MAKE_PLACE = "INT_UNIT_SPEED_MAKE_PLACE"
    val INT_UNIT_RETENTION_PLACE = "INT_UNIT_RETENTION_PLACE"
    val INT_UNIT_WEBVIEW_MAKE_PLACE = "INT_UNIT_WEBVIEW_MAKE_PLACE"
    val INT_UNIT_PREVIEW_BACK_PLACE = "INT_UNIT_PREVIEW_BACK_PLACE"
    val INT_UNIT_CUSTOM_BACK_PLACE = "INT_UNIT_CUSTOM_BACK_PLACE"
    val INT_UNIT_PREVIEW_SLIDE_PLACE = "INT_UNIT_PREVIEW_SLIDE_PLACE"
    val INT_UNIT_HOT_START_PLACE = "INT_UNIT_HOT_START_PLACE"

}
