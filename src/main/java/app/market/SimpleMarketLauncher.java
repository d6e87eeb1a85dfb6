package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class SimpleMarketLauncher extends BaseMarketLauncher {
        public SimpleMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets startActivity run from a Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //launch specify market
                if (isIntentResolvable(intent)) {
                    getContext().startActivity(intent);
                    notifySuccess(callback, 11/*marketId*/, uri);
                    return true;
                }
                // Reached when no installed app handles the URI; control then falls through to
                // return false.
                notifyError(callback, "The intent object that launched the app market is not available！");
            } catch (Exception e) {
                // getMessage may be null, and that null reaches the callback as errMsg.
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
