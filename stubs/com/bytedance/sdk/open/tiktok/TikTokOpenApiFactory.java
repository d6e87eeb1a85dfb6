// Stand-in for the TikTok OpenSDK, which no registry here serves: makes the API object.
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;

/**
 * The activity is ignored.
 */
public final class TikTokOpenApiFactory {
    private TikTokOpenApiFactory() {
    }

    public static TikTokOpenApi create(Activity activity) {
        return new TikTokOpenApi();
    }
}
