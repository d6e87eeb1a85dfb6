/*
 * Wraps one AppLovin MAX interstitial for one activity and routes the ad's outcomes to a stored
 * nextAction callback. showAdIfReady shows an already-loaded ad or continues at once.
 * showAdLoading shows a loading indicator and waits up to delayMill through a named
 * TimeoutScheduler task, then shows the ad or continues. The listener callbacks and the timeout
 * share showLoading, retryAttempt, mPlace and nextAction, so one of the two show methods must run
 * before a load callback reads mPlace. Paid revenue is forwarded to Adjust, and onDestroy releases
 * the ad.
 */
package com.mobile.kadian.util.ad

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseActUI
import com.mobile.kadian.bean.teevent.AdActionType
import com.mobile.kadian.bean.teevent.AdType
import com.mobile.kadian.bean.teevent.teAdEvent
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.BaseBindingActivity
import app.files.TimeoutScheduler
import ads.AdPlacementConfig
import logging.Logger
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxInterstitialManager(context: AppCompatActivity) :
    DefaultLifecycleObserver, MaxAdListener, MaxAdRevenueListener {

    /** mPlace */
    private lateinit var mPlace: String

    /** mContext */
    private var mContext: AppCompatActivity = context

    /** interstitialAd */
    private var interstitialAd: MaxInterstitialAd? = null

    /** retryAttempt */
    private var retryAttempt = 0

    /** nextAction */
    private var nextAction: (() -> Unit)? = null

    /** mHandler */
    private val mHandler = Handler(Looper.getMainLooper())

    /** showLoading */
    private var showLoading = false

    /** timerId */
    private val timerId = "MaxInterstitialManager123"

    /** delay */
    private val delayMill = 1000 * 20

    /** adType */
    private var adType = AdType.Preview_interstitial

    /** getAdType */
    private fun getAdType() {
        // The three preview places map to Preview_interstitial, the create place to
        // Create_interstitial and the hot-start place to Hot_start_interstitial; any other place
        // falls back to Preview_interstitial. If AdPlacementConfig throws, adType keeps its
        // previous value.
        try {
            adType = if (mPlace == AdPlacementConfig.previewPlaceOne() ||
                mPlace == AdPlacementConfig.previewPlaceTwo() ||
                mPlace == AdPlacementConfig.previewPlaceThree()
            ) {
                AdType.Preview_interstitial
            } else if (mPlace == AdPlacementConfig.createPlace()) {
                AdType.Create_interstitial
            } else if (mPlace == AdPlacementConfig.hotStartPlace()) {
                AdType.Hot_start_interstitial
            } else {
                AdType.Preview_interstitial
            }
        } catch (_: Exception) {
        }
    }

    private val TAG = "Interstitial"

    init {
        // Observing the activity's lifecycle lets onDestroy release the ad when the activity ends.
        context.lifecycle.addObserver(this)

        interstitialAd =
            MaxInterstitialAd(AdPlacementConfig.interstitialUnitId(), this.mContext)
        interstitialAd!!.setListener(this)
        interstitialAd!!.setRevenueListener(this)
        if (interstitialAd!!.isReady) {
        } else {
            if (interstitialAd != null) {
            }
        }
    }

    /**
     * onAdClicked
     */
    override fun onAdClicked(ad: MaxAd) {
        teAdEvent(AdActionType.ad_click, adType)
    }

    /**
     * A failed display clears showLoading, the retry count and the timeout, then runs nextAction.
     * The caller's flow continues without the ad, and a later onAdLoaded will not try to show it.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        showLoading = false
        if (interstitialAd != null) {
        }
        retryAttempt = 0
        mHandler.removeCallbacks { runnable.invoke() }
        TimeoutScheduler.getInstance().cancelTask(timerId)
        if (nextAction != null) {
            nextAction!!()
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        teAdEvent(AdActionType.ad_show, adType)
    }

    /**
     * Closing the ad runs the same reset as a failed display, so nextAction fires only after the
     * user dismisses the interstitial.
     */
    override fun onAdHidden(ad: MaxAd) {
        showLoading = false
        if (interstitialAd != null) {
        }
        retryAttempt = 0
        mHandler.removeCallbacks { runnable.invoke() }
        TimeoutScheduler.getInstance().cancelTask(timerId)
        if (nextAction != null) {
            nextAction!!()
        }
    }

    /**
     * Load failures are counted only while a showAdLoading wait is active. On the third failure
     * the indicator is hidden and the flow continues through nextAction. Earlier failures schedule
     * a delayed retry.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (showLoading) {
            retryAttempt++
            if (retryAttempt == 3) {
                // Which hide call is made depends on the activity's base class. An activity of any
                // other type gets no hide call.
                if (mContext is BaseActivity<*>) {
                    (mContext as BaseActivity<*>).loadingComplete()
                } else if (mContext is BaseBindingActivity<*, *>) {
                    (mContext as BaseBindingActivity<*, *>).loadingComplete()
                } else if (mContext is BaseActUI<*>) {
                    (mContext as BaseActUI<*>).hideLoading()
                }
                showLoading = false
                retryAttempt = 0
                mHandler.removeCallbacks { runnable.invoke() }
                TimeoutScheduler.getInstance().cancelTask(timerId)
                if (nextAction != null) {
                    nextAction!!()
                }
                return
            }

            // The delay is 2 to the power min(2, retryAttempt) seconds. Attempt 1 gives 2000 ms
            // and attempt 2 gives 4000 ms; attempt 3 returns above, so the cap never raises it
            // further.
            val delayMillis =
                TimeUnit.SECONDS.toMillis(2.0.pow(min(2, retryAttempt).toDouble()).toLong())
            Logger.log("$TAG:delayMillis:$delayMillis")
            mHandler.postDelayed({ runnable.invoke() }, delayMillis)
        }
    }

    /**
     * A successful load resets the retry count. It acts further only during a showAdLoading wait:
     * it hides the indicator, cancels the timeout, and then shows the ad at mPlace, or runs
     * nextAction if the ad is not ready. Without a wait the loaded ad stays cached for a later
     * show call.
     */
    override fun onAdLoaded(ad: MaxAd) {
        retryAttempt = 0
        mHandler.removeCallbacks { runnable.invoke() }
        if (showLoading) {
            if (mContext is BaseActivity<*>) {
                (mContext as BaseActivity<*>).loadingComplete()
            } else if (mContext is BaseBindingActivity<*, *>) {
                (mContext as BaseBindingActivity<*, *>).loadingComplete()
            } else if (mContext is BaseActUI<*>) {
                (mContext as BaseActUI<*>).hideLoading()
            }
            if (interstitialAd != null && interstitialAd!!.isReady) {
                TimeoutScheduler.getInstance().cancelTask(timerId)
                interstitialAd!!.showAd(mPlace)
            } else {
                TimeoutScheduler.getInstance().cancelTask(timerId)
                if (nextAction != null) {
                    nextAction!!()
                }
            }
        }
    }

    /**
     * Each paid impression is reported to Adjust in USD, with the network, unit and placement that
     * MAX supplies.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        // Ad revenue
        val revenue = AdjustAdRevenue("applovin_max_sdk")
        revenue.setRevenue(ad.revenue, "USD")
        revenue.setAdRevenueNetwork(ad.networkName)
        revenue.setAdRevenueUnit(ad.adUnitId)
        revenue.setAdRevenuePlacement(ad.placement)
        Adjust.trackAdRevenue(revenue)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mHandler.removeCallbacks { runnable.invoke() }
        // The timer name is shared by every instance, so only a wait this one started is cancelled.
        if (showLoading) TimeoutScheduler.getInstance().cancelTask(timerId)
        // After destroy the field is set to null. A later showAdIfReady on this manager then skips
        // the ad and runs nextAction directly.
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        interstitialAd = null
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * showAdIfReady
     */
    fun showAdIfReady(place: String, nextAction: (() -> Unit)?) {
        // showLoading is set to false here, so a load that finishes later will not auto-show the
        // ad or run nextAction from onAdLoaded.
        this.nextAction = nextAction
        mPlace = place
        showLoading = false
        getAdType()
        if (interstitialAd != null && interstitialAd!!.isReady) {
            interstitialAd!!.showAd(place)
        } else {
            mHandler.removeCallbacks { runnable.invoke() }
            retryAttempt = 0
            if (this.nextAction != null) {
                this.nextAction!!()
            }
        }
    }

    /**
     * showAdLoading
     */
    fun showAdLoading(place: String, nextAction: (() -> Unit)?) {
        // The retry count restarts at zero for each call, so a new wait gets up to three load
        // failures of its own.
        this.nextAction = nextAction
        mPlace = place
        showLoading = true
        retryAttempt = 0
        getAdType()
        if (interstitialAd != null && interstitialAd!!.isReady) {
            interstitialAd!!.showAd(place)
        } else {
            if (mContext is BaseActivity<*>) {
                (mContext as BaseActivity<*>).showLoading(App.instance().getString(R.string.loading))
            } else if (mContext is BaseBindingActivity<*, *>) {
                (mContext as BaseBindingActivity<*, *>).showLoading(App.instance().getString(R.string.loading))
            } else if (mContext is BaseActUI<*>) {
                (mContext as BaseActUI<*>).showLoading(App.instance().getString(R.string.loading))
            }
            // Gives up waiting for the ad after delayMill and continues with the next action
            TimeoutScheduler.getInstance().schedule(timerId, delayMill, {
                // This runs after delayMill, which is 1000 * 20 = 20,000 ms. Clearing showLoading
                // makes a load that finishes after the timeout neither show the ad nor run
                // nextAction a second time.
                if (mContext is BaseActivity<*>) {
                    (mContext as BaseActivity<*>).loadingComplete()
                } else if (mContext is BaseBindingActivity<*, *>) {
                    (mContext as BaseBindingActivity<*, *>).loadingComplete()
                } else if (mContext is BaseActUI<*>) {
                    (mContext as BaseActUI<*>).hideLoading()
                }
                mHandler.removeCallbacks { runnable.invoke() }
                showLoading = false
                TimeoutScheduler.getInstance().cancelTask(timerId)
                if (this.nextAction != null) {
                    this.nextAction!!()
                }
            }, false)

            mHandler.removeCallbacks { runnable.invoke() }
            if (interstitialAd != null) {
            }
        }
    }

    /**
     * runnable
     */
    private val runnable = {
        if (interstitialAd != null) {
        }
    }

    companion object {
        /**
         * create
         */
        fun create(context: AppCompatActivity): MaxInterstitialManager {
            return MaxInterstitialManager(context)
        }
    }
}
