// Stand-in for BannerViewPager (io.github.zhpanvip:bannerviewpager), which no registry here serves:
// its unit helper, dp to pixels with the system display metrics.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public final class BannerUtils {
    private BannerUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
