// Stand-in for the OpenMediation SDK, which no registry here serves. No ad network runs here, so an
// interstitial is never ready; showAd() reports a failed show.
package com.openmediation.sdk.interstitial;

import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public final class InterstitialAd {
    private static InterstitialAdListener listener;

    private InterstitialAd() {
    }

    public static void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public static boolean isReady() {
        return false;
    }

    public static void showAd() {
        if (listener != null) listener.onInterstitialAdShowFailed(new Scene(""), new Error(621, "No ad available"));
    }
}
