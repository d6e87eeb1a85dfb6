/*
 * Shows AppLovin MAX rewarded ads for an activity and runs a caller-supplied follow-up action once
 * the ad flow ends. Construction registers the manager as a lifecycle observer and attaches it as
 * the ad and revenue listener on the rewarded ad for the configured unit. showAdIfReady shows a
 * ready ad or runs the action at once. showAdLoading shows a loading indicator and waits for a
 * load, a third load failure or a 20-second timeout before showing the ad or running the action.
 * Each show call resets nextAction, mPlace, showLoading, rewarded and the ad type, which the
 * listener callbacks then read, so a new call replaces the action pending from an earlier one.
 */
package com.mobile.kadian.util.ad

import ads.AdPlacementConfig
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseActUI
import com.mobile.kadian.bean.teevent.AdActionType
import com.mobile.kadian.bean.teevent.AdType
import com.mobile.kadian.bean.teevent.teAdEvent
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.BaseBindingActivity
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import logging.Logger
import app.files.TimeoutScheduler

class MaxRewardManager(context: AppCompatActivity) : DefaultLifecycleObserver,
    MaxRewardedAdListener, MaxAdRevenueListener {
    private val TAG: String = "reward"
    private val mHandler = Handler(Looper.getMainLooper())
    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Key under which showAdLoading's timeout is scheduled and cancelled.
     */
    private val timerId:String = "MaxRewardManager123"
    /**
     * Timeout for showAdLoading in milliseconds, which is 20 seconds.
     */
    private val delayMill = 20000
    /**
     * Counts load failures while the loading indicator is up, and is reset by show calls, loads,
     * hides and display failures.
     */
    private var retryAttempt = 0
    private var mContext: AppCompatActivity
    /**
     * Only set by the show methods, and read only after one of them has run, because onAdLoaded
     * shows the ad only when showLoading is true.
     */
    private lateinit var mPlace: String
    /**
     * Run when the flow ends: on display failure, after a rewarded close, on the third load
     * failure, on timeout, or when no ad is ready.
     */
    private var nextAction: (() -> Unit)? = null
    /**
     * True only while showAdLoading is waiting for a load, and gates both the automatic show in
     * onAdLoaded and the failure counting.
     */
    private var showLoading = false
    /**
     * Set by onUserRewarded and checked in onAdHidden, and cleared by each show call.
     */
    private var rewarded = false
    private var adType: AdType = AdType.Save_reward_video
    private val runnable: () -> Unit = {
        if (rewardedAd != null) {
        }

    }

    /**
     * Maps the current place to the ad type used for click and show events. Unknown places give
     * Save_reward_video, while a throwing placement lookup leaves the previous type.
     */
    private fun getAdType() {

        try {
            adType = when (mPlace) {
                AdPlacementConfig.savePlacement() -> AdType.Save_reward_video
                AdPlacementConfig.coinPlacement() -> AdType.Coin_reward_video
                AdPlacementConfig.acceleratePlacement() -> AdType.Accelerate_reward_video
                else -> AdType.Save_reward_video
            }

        } catch (_: Exception) {
        }
    }

    init {
        mContext = context
        context.lifecycle.addObserver(this)
        // The listeners are attached to this rewarded ad for the configured unit, so its callbacks
        // drive the state above.
        rewardedAd = MaxRewardedAd.getInstance(AdPlacementConfig.rewardedUnitId(), mContext)
        rewardedAd?.setListener(this)
        rewardedAd?.setRevenueListener(this)

        if (rewardedAd?.isReady == false && rewardedAd != null) {
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        Logger.log("$TAG:onAdClicked")
        teAdEvent(AdActionType.ad_click, adType)
    }

    /**
     * The action still runs without a reward, so the caller's flow continues after a failed
     * display.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Logger.log("$TAG:onAdDisplayFailed,${error.toString()}")
        showLoading = false
        if (rewardedAd != null) {
        }
        retryAttempt = 0
        mHandler.removeCallbacks { runnable() }
        TimeoutScheduler.getInstance().cancelTask(timerId)

        if (nextAction != null) {
            nextAction!!.invoke()
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Logger.log("$TAG:onAdDisplayed")
        teAdEvent(AdActionType.ad_show, adType)
    }

    /**
     * Closing the ad without a prior onUserRewarded runs nothing, so the caller's action depends
     * on the reward callback.
     */
    override fun onAdHidden(ad: MaxAd) {
        Logger.log("$TAG:onAdHidden")
        showLoading = false
        if (rewardedAd != null) {
        }
        retryAttempt = 0

        // 检查是否达到奖励条件
        if (rewarded) {
            TimeoutScheduler.getInstance().cancelTask(timerId)
            // 奖励条件满足，执行下一步操作
            if (nextAction != null) {
                nextAction!!.invoke()
            }
        }
    }

    /**
     * Failures are counted only while waiting in showAdLoading, and otherwise only logged.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Logger.log("$TAG:onAdLoadFailed")
        if (showLoading) {
            retryAttempt++
            if (retryAttempt == 3) {
                // On the third failure the loading indicator is hidden through whichever base
                // activity type matches, and activities of other types get no hide call.
                if (mContext is BaseActivity<*>) {
                    (mContext as BaseActivity<*>).loadingComplete()
                } else if (mContext is BaseBindingActivity<*, *>) {
                    (mContext as BaseBindingActivity<*, *>).loadingComplete()
                } else if (mContext is BaseActUI<*>) {
                    (mContext as BaseActUI<*>).hideLoading()
                }
                showLoading = false
                mHandler.removeCallbacks { runnable() }
                retryAttempt = 0
                TimeoutScheduler.getInstance().cancelTask(timerId)

                if (nextAction != null) {
                    nextAction!!.invoke()
                }
                return
            }

            // Traced: the first failure gives 2^1 = 2 seconds and the second gives 2^2 = 4
            // seconds, while the third returns above before reaching here.
            val delayMillis =
                TimeUnit.SECONDS.toMillis(2.0.pow(min(2, retryAttempt).toDouble()).toLong())
            mHandler.postDelayed({ runnable() }, delayMillis)
        }
    }

    /**
     * Acts only while waiting. If the ad still reports not ready, the wait ends by running the
     * action instead of showing.
     */
    override fun onAdLoaded(ad: MaxAd) {
        Logger.log("$TAG:onAdLoaded")
        retryAttempt = 0
        mHandler.removeCallbacks { runnable() }

        if (showLoading) {
            if (mContext is BaseActivity<*>) {
                (mContext as BaseActivity<*>).loadingComplete()
            } else if (mContext is BaseBindingActivity<*, *>) {
                (mContext as BaseBindingActivity<*, *>).loadingComplete()
            }else if (mContext is BaseActUI<*>) {
                (mContext as BaseActUI<*>).hideLoading()
            }
            if (rewardedAd != null && rewardedAd!!.isReady) {
                TimeoutScheduler.getInstance().cancelTask(timerId)
                rewardedAd?.showAd(mPlace)
            } else {
                TimeoutScheduler.getInstance().cancelTask(timerId)

                if (nextAction != null) {
                    nextAction!!.invoke()
                }
            }
        }
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
        Logger.log("$TAG:onRewardedVideoCompleted")
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {
        Logger.log("$TAG:onRewardedVideoStarted")
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        Logger.log("$TAG:onUserRewarded")
        // 奖励条件满足
        rewarded = true
    }

    /**
     * The rewarded ad is destroyed only for an activity whose simple class name matches, and for
     * other activities it is left as is.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mHandler.removeCallbacks { runnable() }
        // The timer name is shared by every instance, so only a wait this one started is cancelled.
        if (showLoading) TimeoutScheduler.getInstance().cancelTask(timerId)
        super.onDestroy(owner)
        Logger.log("$TAG:onDestroy")
        if (mContext.javaClass.simpleName == "AiFaceResultActivity") {
            rewardedAd?.destroy()
            rewardedAd = null
        }
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger.log("$TAG:onPause")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.log("$TAG:onResume")
    }

    /**
     * Never shows a loading indicator or waits, so with no ready ad the action runs synchronously
     * inside this call.
     */
    fun showAdIfReady(place: String, nextAction: (() -> Unit)?) {
        this.nextAction = nextAction
        mPlace = place
        showLoading = false
        rewarded = false
        getAdType()
        if (rewardedAd != null && rewardedAd!!.isReady) {
            rewardedAd?.showAd(place)
        } else {
            if (nextAction != null) {
                nextAction.invoke()
            }
        }

    }

    /**
     * With a ready ad it shows immediately. Otherwise it shows the loading indicator and arms a
     * 20-second timeout, and then onAdLoaded or onAdLoadFailed finishes the flow.
     */
    fun showAdLoading(place: String, nextAction: (() -> Unit)?) {
        this.nextAction = nextAction
        mPlace = place
        showLoading = true
        rewarded = false
        retryAttempt = 0
        getAdType()
        if (rewardedAd != null && rewardedAd!!.isReady) {
            rewardedAd!!.showAd(place)
        } else {
            if (mContext is BaseActivity<*>) {
                (mContext as BaseActivity<*>).showLoading(App.instance().getString(R.string.loading))
            } else if (mContext is BaseBindingActivity<*, *>) {
                (mContext as BaseBindingActivity<*, *>).showLoading(App.instance().getString(R.string.loading))
            }else if (mContext is BaseActUI<*>) {
                (mContext as BaseActUI<*>).showLoading(App.instance().getString(R.string.loading))
            }
            // When the timeout fires, the loading indicator is hidden and the action runs, unless
            // onAdLoaded, the third failure or onDestroy cancelled this key first.
            TimeoutScheduler.getInstance().schedule(timerId,delayMill, {
                //取消loading
                if (mContext is BaseActivity<*>) {
                    (mContext as BaseActivity<*>).loadingComplete()
                } else if (mContext is BaseBindingActivity<*, *>) {
                    (mContext as BaseBindingActivity<*, *>).loadingComplete()
                }else if (mContext is BaseActUI<*>) {
                    (mContext as BaseActUI<*>).hideLoading()
                }
                TimeoutScheduler.getInstance().cancelTask(timerId)
                showLoading = false
                mHandler.removeCallbacks{ runnable() }

                if (this.nextAction != null) {
                    this.nextAction!!.invoke()
                }
            },false)

            mHandler.removeCallbacks{ runnable() }

            if (rewardedAd != null) {
            }
        }
    }

    /**
     * Reports each paid impression to Adjust with the network, unit and placement that MAX
     * supplies.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val adRevenue = AdjustAdRevenue("applovin_max_sdk") // 固定源为applovin_max_sdk
        adRevenue.setRevenue(ad.revenue, "USD") // 设置收益金额和币种
        adRevenue.setAdRevenueNetwork(ad.networkName) // 设置聚合平台
        adRevenue.setAdRevenueUnit(ad.adUnitId) // 设置广告单元ID
        adRevenue.setAdRevenuePlacement(ad.placement) // 设置广告位ID
        Adjust.trackAdRevenue(adRevenue)
    }
}
