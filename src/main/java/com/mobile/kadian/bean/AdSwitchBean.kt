/*
 * Bundles the settings for each ad slot into one value, one field per slot, each with its own
 * type.
 */
package com.mobile.kadian.bean

/**
 * All seventeen fields are non-null vals with no defaults, so every value must be supplied at
 * construction and none can be reassigned afterwards.
 */
data class AdSwitchBean(
    val complete_native: CompleteNative,
    val home_interstitial: HomeInterstitial,
    val hotStart_interstitial: HotStartInterstitial,
    val list_native: ListNative,
    val loading_native: LoadingNative,
    val mine_banner: MineBanner,
    val photoAlbum_banner: PhotoAlbumBanner,
    val reward: Reward,
    val save_interstitial: SaveInterstitial,
    val save_native: SaveNative,
    val search_native: SearchNative,
    val splash: Splash,
    val firstSplash: FirstSplash,
    val templatePreview_interstitial: TemplatePreviewInterstitial,
    val templatePreview_interstitial_old: TemplatePreviewInterstitialOld,
    val templatePreview_interstitial_album: TemplatePreviewInterstitialAlbum,
    val templateSlip_interstitial: TemplateSlipInterstitial,
)
