/*
 * nextAction is the only state the methods share. showAdIfReady sets it just before showing the
 * ad, and finishAd clears it before running it. Because of that, the step runs once even if both
 * the hidden and the display-failed callbacks arrive. Loading begins as soon as the object is
 * built.
 */
package com.mobile.kadian.util.ad

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import ads.AdPlacementConfig
import logging.Logger

/**
 * Holds the app-open (splash) ad. showAdIfReady shows a loaded ad and runs the caller's action when
 * the ad is closed or fails to show; with no ad loaded the action runs at once and a new load
 * starts.
 */
class AppOpenManager(context: Context) : MaxAdListener {

    private val TAG = "AppOpen"

    /** appOpenAd */
    private val appOpenAd = MaxAppOpenAd(MaxAdConfig.APP_OPEN_UNIT_ID, context)

    /** nextAction */
    private var nextAction: (() -> Unit)? = null

    init {
        // The listener is set before the first load so the load's result is not missed.
        appOpenAd.setListener(this)
        appOpenAd.loadAd()
    }

    fun showAdIfReady(nextAction: () -> Unit) {
        if (appOpenAd.isReady) {
            this.nextAction = nextAction
            appOpenAd.showAd(AdPlacementConfig.getSplashPlacement())
        } else {
            appOpenAd.loadAd()
            nextAction()
        }
    }

    /** Runs the waiting action once and loads the next ad. */
    private fun finishAd() {
        val action = nextAction
        // Clearing it before the call means a second hidden or failed callback finds nothing to
        // run.
        nextAction = null
        appOpenAd.loadAd()
        action?.invoke()
    }

    override fun onAdLoaded(ad: MaxAd) {
        Logger.log("$TAG:onAdLoaded")
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
        finishAd()
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Logger.log("$TAG:onAdLoadFailed:${error.message}")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        finishAd()
    }
}
