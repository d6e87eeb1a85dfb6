package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class ZteMarketLauncher extends BaseMarketLauncher {
        public ZteMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from zte market package
                String packName = "zte.com.market";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // The class name is split over two literals that are joined at compile time
                    // into one fully qualified name. If no such activity exists, resolution fails.
                    intent.setClassName(packName, "zte.com.market.view.zte." +
                            "drain.ZtDrainTrafficActivity");
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 14/*marketId*/, uri);
                        return true;
                    }
                    notifyError(callback, "The intent object that launched the app market is not available！");
                    // Returning here keeps the not-installed message below from also being sent.
                    return false;
                }
                notifyError(callback, "The package name of the corresponding platform app store is not detected");
            } catch (Exception e) {
                // getMessage may be null, and then the callback receives null as errMsg.
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
