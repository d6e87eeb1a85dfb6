/*
 * Gives every screen its MAX ad unit ids and placement labels by reading constants of MaxAdConfig,
 * so each value is kept in one place and this object only names it. Many names return the same
 * constant: makingNativeAdUnitId, bannerAdUnitId, nativeAdUnitId and placementId all read
 * NATIVE_UNIT_SMALL_ID. Functions marked @JvmStatic become static methods for Java callers. The
 * @JvmField values are plain static fields, set once when the object is first initialized.
 */
package ads

import com.mobile.kadian.util.ad.MaxAdConfig

/**
 * Names the MAX ad unit and the placement label each screen uses; the values are those of
 * [MaxAdConfig]. A unit id picks the ad to load; a placement labels where it was shown (the
 * managers' showAdIfReady/showAdLoading take a placement).
 */
object AdPlacementConfig {

    /** Lets callers write AdPlacementConfig.instance.placementId. */
    @JvmStatic
    val instance: AdPlacementConfig
        get() = this

    // Ad units.
    @JvmStatic fun rewardedUnitId(): String = MaxAdConfig.RV_UNIT_ID
    @JvmStatic fun interstitialUnitId(): String = MaxAdConfig.PREVIEW_INT_UNIT_ID
    @JvmStatic fun nativeUnitId(): String = MaxAdConfig.NATIVE_UNIT_MANUAL_ID
    @JvmStatic fun getBannerAdUnitId(): String = MaxAdConfig.BANNER_UNIT_ID
    /**
     * Same value as getBannerAdUnitId, but as a field that Java reads directly.
     */
    @JvmField val bannerAdId: String = MaxAdConfig.BANNER_UNIT_ID

    // Native ads of the making screens and of search.
    @JvmStatic fun makingNativeAdUnitId(): String = MaxAdConfig.NATIVE_UNIT_SMALL_ID
    @JvmStatic fun makingNativePlacement(): String = MaxAdConfig.NATIVE_UNIT_MAKE_PLACE
    @JvmStatic fun bannerAdUnitId(): String = MaxAdConfig.NATIVE_UNIT_SMALL_ID
    @JvmStatic fun bannerAdPlacement(): String = MaxAdConfig.BANNER_UNIT_AIGC_MAKE_PLACE
    @JvmStatic fun nativeAdUnitId(): String = MaxAdConfig.NATIVE_UNIT_SMALL_ID
    @JvmStatic fun nativeAdPlacement(): String = MaxAdConfig.BANNER_UNIT_AIGC_MAKE_PLACE
    val placementId: String get() = MaxAdConfig.NATIVE_UNIT_SMALL_ID
    val placementKey: String get() = MaxAdConfig.BANNER_UNIT_AIGC_MAKE_PLACE
    @JvmStatic fun getNativeAdUnitId(): String = MaxAdConfig.NATIVE_UNIT_MEDIUM_ID
    @JvmStatic fun getNativePlacement(): String = MaxAdConfig.NATIVE_UNIT_SEARCH_PLACE
    @JvmStatic fun templateId(): String = MaxAdConfig.NATIVE_UNIT_RETENTION_AD_PLACE

    // Rewarded placements: save, coins, speed-up.
    @JvmStatic fun savePlacement(): String = MaxAdConfig.RV_UNIT_SAVE_PLACE
    /**
     * savePlacement, saveAdPlacement and saveRewardPlacement are three names for
     * RV_UNIT_SAVE_PLACE.
     */
    @JvmStatic fun saveAdPlacement(): String = MaxAdConfig.RV_UNIT_SAVE_PLACE
    @JvmField val saveRewardPlacement: String = MaxAdConfig.RV_UNIT_SAVE_PLACE
    @JvmStatic fun coinPlacement(): String = MaxAdConfig.RV_UNIT_GOLD_PLACE
    @JvmStatic fun rewardPlacementId(): String = MaxAdConfig.RV_UNIT_GOLD_PLACE
    @JvmStatic fun acceleratePlacement(): String = MaxAdConfig.RV_UNIT_SPEED_PLACE
    /**
     * This name and the next one return RV_UNIT_SPEED_PLACE, the same value as
     * acceleratePlacement.
     */
    @JvmStatic fun rewardAdUnitId(): String = MaxAdConfig.RV_UNIT_SPEED_PLACE
    @JvmStatic fun speedRewardAdUnitId(): String = MaxAdConfig.RV_UNIT_SPEED_PLACE

    // Interstitial placements. The three preview ones count as preview interstitials.
    @JvmStatic fun previewPlaceOne(): String = MaxAdConfig.INT_UNIT_PREVIEW_MAKE_PLACE
    @JvmStatic fun previewPlaceTwo(): String = MaxAdConfig.INT_UNIT_PREVIEW_BACK_PLACE
    @JvmStatic fun previewPlaceThree(): String = MaxAdConfig.INT_UNIT_PREVIEW_SLIDE_PLACE
    /**
     * The slide preview placement under a field name, equal to previewPlaceThree.
     */
    @JvmField val interstitialAdId: String = MaxAdConfig.INT_UNIT_PREVIEW_SLIDE_PLACE
    @JvmStatic fun interstitialPlacement(): String = MaxAdConfig.INT_UNIT_PREVIEW_BACK_PLACE
    /**
     * getInterstitialAdId, getInterstitialPlacement and removeWatermarkPlacement return
     * INT_UNIT_PREVIEW_MAKE_PLACE, as previewPlaceOne does.
     */
    @JvmStatic fun getInterstitialAdId(): String = MaxAdConfig.INT_UNIT_PREVIEW_MAKE_PLACE
    @JvmStatic fun getInterstitialPlacement(): String = MaxAdConfig.INT_UNIT_PREVIEW_MAKE_PLACE
    @JvmStatic fun removeWatermarkPlacement(): String = MaxAdConfig.INT_UNIT_PREVIEW_MAKE_PLACE
    @JvmStatic fun createPlace(): String = MaxAdConfig.INT_UNIT_SPEED_MAKE_PLACE
    @JvmStatic fun interstitialAdUnitId(): String = MaxAdConfig.INT_UNIT_RETENTION_PLACE
    @JvmStatic fun lotteryPlacement(): String = MaxAdConfig.INT_UNIT_WEBVIEW_MAKE_PLACE
    @JvmStatic fun hotStartPlace(): String = MaxAdConfig.INT_UNIT_HOT_START_PLACE
    /**
     * The field twin of hotStartPlace, holding the same constant.
     */
    @JvmField val hotStartPlacement: String = MaxAdConfig.INT_UNIT_HOT_START_PLACE
    @JvmStatic fun getSplashPlacement(): String = MaxAdConfig.APP_OPEN_UNIT_PLACE
}
