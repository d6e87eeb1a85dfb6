/*
 * A Function0 callback that, when invoked, asks the preview activity to load an interstitial ad
 * for one fixed placement ID.
 */
package com.mobile.kadian.ui.activity

import kotlin.jvm.functions.Function0

internal class LoadInterstitialAdAction(private val activity: AIFaceCommonTemplatePreviewActivity) : Function0<Unit> {
    override fun invoke() {
        loadInterstitial()
    }

    private fun loadInterstitial() {
        activity.loadTopOnInterstialAd("YOUR_TOPON_PLACEMENT_ID")
    }
}
