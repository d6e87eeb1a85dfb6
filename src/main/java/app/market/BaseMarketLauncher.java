/*
 * Shared base for the store launchers. It keeps the Context used to start activities, forwards
 * results to an optional callback, and passes installation and resolution checks to DeviceUtils
 * together with that context. Both notify helpers ignore a null callback, so launch can be called
 * without one.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import device.DeviceUtils;
import callback.MarketLaunchCallback;

public abstract class BaseMarketLauncher implements MarketLauncher {

    /**
     * Public and non-final, so it can be replaced after construction; getContext reads it on each
     * call.
     */
    public Context context;

    public BaseMarketLauncher(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final void notifySuccess(MarketLaunchCallback callback, int marketId, Uri uri) {
        if (callback != null) {
            callback.onSuccess(marketId, uri);
        }
    }

    public final void notifyError(MarketLaunchCallback callback, String errMsg) {
        if (callback != null) {
            callback.onError(errMsg);
        }
    }

    public final boolean isIntentResolvable(Intent intent) {
        return DeviceUtils.canResolveIntent(getContext(), intent);
    }

    public final boolean isPackageInstalled(String packName) {
        return DeviceUtils.isPackageInstalled(getContext(), packName);
    }

}
