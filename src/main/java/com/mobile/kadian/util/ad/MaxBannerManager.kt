/*
 * Builds one banner view on construction, makes it the only child of the container and loads it.
 * It then registers itself as a lifecycle observer so onDestroy can tear the banner down. The
 * container's visibility follows each load result the listener reports. create and newInstance
 * both just call the constructor.
 */
package com.mobile.kadian.util.ad

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

/**
 * Shows one AppLovin MAX banner in adContainer, tied to the activity's lifecycle: it loads on
 * creation, and the container stays hidden until an ad has loaded (with no network it never
 * shows).
 */
class MaxBannerManager(
    private val activity: FragmentActivity,
    private val adContainer: ViewGroup,
    unitId: String
) : DefaultLifecycleObserver {

    /**
     * Nullable so onDestroy can drop the view; calls made through adView after that do nothing.
     */
    private var adView: MaxAdView? = MaxAdView(unitId, activity)

    init {
        // Registering during construction means the banner's teardown needs no call from the
        // activity.
        activity.lifecycle.addObserver(this)
        adView?.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                adContainer.visibility = View.VISIBLE
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                adContainer.visibility = View.GONE
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
        })
        // Any earlier children, such as a banner from another manager, are cleared first so the
        // container holds only this view.
        adContainer.removeAllViews()
        adContainer.addView(
            adView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        adView?.loadAd()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer is unregistered and the view destroyed and removed, so nothing here holds
        // the banner once the activity ends.
        owner.lifecycle.removeObserver(this)
        adView?.destroy()
        adView = null
        adContainer.removeAllViews()
    }

    companion object {
        @JvmStatic
        fun create(activity: FragmentActivity, adContainer: ViewGroup, unitId: String): MaxBannerManager =
            MaxBannerManager(activity, adContainer, unitId)

        @JvmStatic
        fun newInstance(activity: FragmentActivity, adContainer: ViewGroup, unitId: String): MaxBannerManager =
            MaxBannerManager(activity, adContainer, unitId)
    }
}
