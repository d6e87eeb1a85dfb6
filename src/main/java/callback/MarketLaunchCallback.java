/*
 * The launcher decides which of the two methods it calls; this interface holds no state.
 */
package callback;

import android.net.Uri;

/**
 * Result of a store launcher's launch(pkg, callback): the market that opened and the page it
 * opened, or why no market could open it.
 */
public interface MarketLaunchCallback {
    void onSuccess(int marketId, Uri uri);

    void onError(String errMsg);
}
