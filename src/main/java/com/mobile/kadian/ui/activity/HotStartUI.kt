/*
 * Shows a full-screen launch sequence: Coil loads a first-frame image, a lifecycle-observing
 * player proxy plays the bundled launch video, and a callback passed to the proxy requests a
 * hot-start interstitial ad. next finishes the screen with a fade once the ad manager calls back.
 * A back press calls next at once.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.R
import ads.AdPlacementConfig
import androidx.activity.OnBackPressedCallback
import com.mobile.kadian.base.ui.BaseActUI
import com.mobile.kadian.databinding.ActivitySplashAdBinding
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.util.exo.ExoplayerNotReplayProxy
import coil.Coil
import coil.request.ImageRequest

class HotStartUI : BaseActUI<ActivitySplashAdBinding>() {
    private fun initPlayer(){
        // The proxy is registered as a lifecycle observer, so it follows the activity's lifecycle
        // events; the trailing lambda is where the interstitial is requested.
        lifecycle.addObserver(
            ExoplayerNotReplayProxy(
                this,
                binding.playerView,
                "asset:///launch.mp4",
            ){
                val maxAdIntersManager =
                    MaxInterstitialManager.create(this@HotStartUI)
                maxAdIntersManager.showAdIfReady(
                    AdPlacementConfig.hotStartPlacement
                ) {next()}
            }
        )
    }

    /**
     * The transition is overridden right after finish so the exit cross-fades instead of using the
     * default animation.
     */
    fun next(){
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun initView() {
        Coil.imageLoader(binding.ivSnow.context).enqueue(
            ImageRequest.Builder(binding.ivSnow.context)
                .data(R.mipmap.icon_launch_first_frame)
                .target(binding.ivSnow)
                .build()
        )
        initPlayer()


        // Back goes through next, so it gets the same fade exit without waiting for the video or
        // the ad.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                next()
            }
        })
    }

    override fun start() {

    }
}
