// Stand-in for the OpenMediation SDK, which no registry here serves. No ad network runs here, so a
// rewarded video is never ready; showAd() reports a failed show and grants no reward.
package com.openmediation.sdk.video;

import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public final class RewardedVideoAd {
    private static RewardedVideoListener listener;

    private RewardedVideoAd() {
    }

    public static void setAdListener(RewardedVideoListener adListener) {
        listener = adListener;
    }

    public static boolean isReady() {
        return false;
    }

    /**
     * Always false here; the SDK reports whether the scene reached its cap.
     */
    public static boolean isSceneCapped(String scene) {
        return false;
    }

    public static void showAd() {
        if (listener != null) listener.onRewardedVideoAdShowFailed(new Scene(""), new Error(621, "No ad available"));
    }
}
