/*
 * Loads a native ad into a fixed small bottom-banner layout and passes the rendered view to a
 * caller-supplied callback. The binder maps the title, icon, media and call-to-action IDs onto
 * layout_max_native_ad_little_bottom. A single nativeAdView is built once and reused for every
 * load. The loader reports back through this object's listener methods, which keep only the newest
 * MaxAd and destroy the one it replaces. Revenue goes to Adjust, and when the activity is
 * destroyed both the current ad and the loader are released.
 */
package com.mobile.kadian.util.ad

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.mobile.kadian.R
import ads.AdPlacementConfig
import logging.Logger

class MaxNativeManualManager(applicationContext: AppCompatActivity) :
    MaxNativeAdListener(), DefaultLifecycleObserver,
    MaxAdRevenueListener {

    private val TAG = "nativeManual"

    /** resultAction */
    private var resultAction: ((MaxNativeAdView?) -> Unit)? = null

    /** binder */
    private val binder =
        MaxNativeAdViewBinder.Builder(R.layout.layout_max_native_ad_little_bottom)
            .setTitleTextViewId(R.id.native_title)
            .setIconImageViewId(R.id.native_icon)
            .setMediaContentViewGroupId(R.id.ad_view)
            .setCallToActionButtonId(R.id.native_cta)
            .build()

    /** context */
    private val context = applicationContext

    /** nativeAdView */
    private val nativeAdView = MaxNativeAdView(binder, context)

    /** native */
    private val nativeAdLoader =
        MaxNativeAdLoader(AdPlacementConfig.nativeUnitId(), context)

    /**
     * This holds the ad currently rendered, so it can be destroyed when a newer one replaces it or
     * when the activity ends.
     */
    private var nativeAd: MaxAd? = null

    /**
     * The listeners are attached here, before any loadAd call, so results from the first load
     * reach this object.
     */
    init {
        context.lifecycle.addObserver(this)
        nativeAdLoader.setNativeAdListener(this)
        nativeAdLoader.setRevenueListener(this)
    }

    /**
     * loadAd
     */
    fun loadAd(resultAction: ((MaxNativeAdView?) -> Unit)?) {
        // The callback is stored and a load is requested. It is invoked from onNativeAdLoaded with
        // the rendered view.
        this.resultAction = resultAction
        nativeAdLoader.loadAd(nativeAdView)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Ad revenue
        val revenue =
            AdjustAdRevenue("applovin_max_sdk")
        revenue.setRevenue(ad.revenue, "USD")
        revenue.setAdRevenueNetwork(ad.networkName)
        revenue.setAdRevenueUnit(ad.adUnitId)
        revenue.setAdRevenuePlacement(ad.placement)
        Adjust.trackAdRevenue(revenue)
    }

    /**
     * The current ad is destroyed before the loader that created it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd!!)
        }
        nativeAdLoader.destroy()
        super.onDestroy(owner)
    }

    /**
     * onNativeAdClicked
     */
    override fun onNativeAdClicked(ad: MaxAd) {
        Logger.log("$TAG:onNativeAdClicked")
    }

    /**
     * onNativeAdExpired
     */
    override fun onNativeAdExpired(nativeAd: MaxAd) {
        Logger.log("$TAG:onNativeAdExpired")
    }

    /**
     * onNativeAdLoadFailed
     */
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        // A failure is only logged and resultAction is not called, so the caller receives no view
        // and no signal for a failed load.
        Logger.log("$TAG:onNativeAdLoadFailed")
    }

    /**
     * onNativeAdLoaded
     */
    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
        Logger.log("$TAG:onNativeAdLoaded")
        // Each successful load replaces the previous ad, and the old one is destroyed first to
        // free its resources. The view is passed to resultAction as received, even when it is
        // null.
        if (this.nativeAd != null) {
            nativeAdLoader.destroy(this.nativeAd!!)
        }
        this.nativeAd = ad
        if (resultAction != null) {
            resultAction!!(view)
        }
    }
}
