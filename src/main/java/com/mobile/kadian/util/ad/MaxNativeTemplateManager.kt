/*
 * Loads one AppLovin MAX native ad into a given container and ties its lifetime to the activity's
 * lifecycle. Construction registers the manager as a lifecycle observer, attaches a revenue
 * listener that forwards each paid impression to Adjust, attaches a load listener, sets the
 * placement and starts a single load. When an ad arrives, any previously held ad is destroyed and
 * the new view replaces the container's children. onDestroy releases the held ad and then the
 * loader, and failures or expiry trigger no reload.
 */
package com.mobile.kadian.util.ad

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import logging.Logger

/**
 * Construction alone starts the load, so there is no separate load call, and each instance owns
 * its own loader.
 */
class MaxNativeTemplateManager(
    private val applicationContext: FragmentActivity,
    private val adContainer: ViewGroup,
    private val unitId: String,
    private val placement: String
) : DefaultLifecycleObserver {
    /**
     * Null until the first successful load, then the latest ad, kept so it can be destroyed on
     * replacement or activity destruction.
     */
    private var nativeAd: MaxAd? = null
    /**
     * Created during field initialisation, before the init block, so the listeners and placement
     * below are in place before loadAd runs.
     */
    private val nativeAdLoader: MaxNativeAdLoader = MaxNativeAdLoader(unitId, applicationContext)

    init {
        // Register lifecycle owner
        applicationContext.lifecycle.addObserver(this)

        // Set revenue and native ad listeners, then the placement name
        nativeAdLoader.setRevenueListener { ad: MaxAd ->
            val adRevenue = AdjustAdRevenue("applovin_max_sdk")
            // The revenue amount is passed through as reported by MAX and tagged as USD.
            adRevenue.setRevenue(ad.revenue, "USD")
            adRevenue.setAdRevenueNetwork(ad.networkName)
            adRevenue.setAdRevenueUnit(ad.adUnitId)
            adRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adRevenue)
        }
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd)
                }

                // Save the native ad to be destroyed later.
                nativeAd = ad

                // Add ad view to view.
                if (adContainer.visibility != View.VISIBLE) {
                    adContainer.visibility = View.VISIBLE
                }
                // Clearing first leaves only the newest ad view in the container.
                adContainer.removeAllViews()
                adContainer.addView(nativeAdView)
            }

            // Failures are ignored, so there is no retry and the container stays unchanged.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            }

            override fun onNativeAdClicked(ad: MaxAd) {
            }

            override fun onNativeAdExpired(nativeAd: MaxAd) {

            }
        })
        nativeAdLoader.setPlacement(placement) // Set placement name
        // Called last so the listeners and placement apply to this request.
        nativeAdLoader.loadAd()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.log("$TAG:onCreate")
    }

    /**
     * The held ad is destroyed before the loader that produced it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.log("$TAG:onDestroy")

        // Clean up any pre-existing native ad to prevent memory leaks.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd)
        }
        // Release the loader
        nativeAdLoader.destroy()
    }

    companion object {
        private const val TAG = "nativeTemplate"
        /**
         * Equivalent to calling the constructor, which also starts the load.
         */
        fun create(
            applicationContext: FragmentActivity,
            adContainer: ViewGroup,
            unitId: String,
            placement: String
        ): MaxNativeTemplateManager {
            return MaxNativeTemplateManager(
                applicationContext,
                adContainer,
                unitId,
                placement
            )
        }
    }
}
