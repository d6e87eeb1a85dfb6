package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class DefaultMarketLauncher extends BaseMarketLauncher {
    public DefaultMarketLauncher(Context context) {
        super(context);
    }

    @Override
    public boolean launch(String pkgName, MarketLaunchCallback callback) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK allows startActivity to run from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            //search the system default market from the system
            if (isIntentResolvable(intent)) {
                getContext().startActivity(intent);
                notifySuccess(callback, 1/*marketId*/, uri);
                return true;
            }

            notifyError(callback, "The intent object that launched the app market is not available！");
        } catch (Exception e) {
            // Errors thrown while parsing or starting land here; getMessage may be null, and that
            // null is passed to the callback unchanged.
            notifyError(callback, e.getMessage());
        }
        return false;
    }
}
