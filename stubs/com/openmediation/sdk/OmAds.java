// Stand-in for the OpenMediation SDK (com.openmediation:om-android-sdk), which no registry here
// serves. The ad network can't be reached here: init always reports an error, so no ad is loaded
// and none becomes ready.
package com.openmediation.sdk;

import android.os.Handler;
import android.os.Looper;

import com.openmediation.sdk.utils.error.Error;

public final class OmAds {
    private OmAds() {
    }

    public static void init(InitConfiguration configuration, InitCallback callback) {
        if (callback == null) return;
        Error error = new Error(111, "Init failed: the ad network is not available");
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(error));
    }
}
