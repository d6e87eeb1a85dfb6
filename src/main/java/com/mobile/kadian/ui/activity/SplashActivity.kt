/*
 * The launch screen offers the splash-placement interstitial through MaxInterstitialManager when
 * one is ready. It then closes itself with a fade once the ad flow calls back or the user presses
 * back. Both exits go through next, which first cancels the scheduler task registered under
 * timerId.
 */
package com.mobile.kadian.ui.activity

import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.ai.contract.LaunchView
import app.files.TimeoutScheduler
import butterknife.BindView
import com.mobile.kadian.R
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.util.ad.MaxInterstitialManager
import aiface.ConfigPresenter
import kotlin.jvm.JvmField
import ads.AdPlacementConfig

class SplashActivity : BaseActivity<ConfigPresenter>(), LaunchView {

    private var isClickClose = false

    companion object {
        /**
         * Key of the task in TimeoutScheduler that next cancels.
         */
        private const val timerId = "hfkasklkl"

    }
    @JvmField @BindView(R.id.mSplashContainer) var mSplashContainer : ViewGroup?=null

    private fun next() {
        // The task is cancelled before finishing so it cannot fire after the splash has closed.
        TimeoutScheduler.getInstance().cancelTask(timerId)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    override fun onResume() {
        super.onResume()
    }


    override fun getViewContext(): FragmentActivity = this
    override fun getLayout(): Int = R.layout.activity_launch

    override fun isDarkMode(): Boolean = true

    override fun needTranStatusBar(): Boolean = true

    override fun inject() {
        // The presenter is created only when none is set yet, so a second inject keeps the
        // existing one.
        if (presenter ==null) presenter = ConfigPresenter()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        //监听返回键
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back no longer just pops the activity and instead takes the same exit as the ad
            // callback.
            override fun handleOnBackPressed() {
                next()
            }
        })
            //插屏广告
            MaxInterstitialManager.create(this).showAdIfReady(AdPlacementConfig.getSplashPlacement()) { next() }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
