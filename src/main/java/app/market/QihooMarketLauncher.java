package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class QihooMarketLauncher extends BaseMarketLauncher {
        public QihooMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from qihoo 360 market package
                String packName = "com.qihoo.appstore";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // setClassName makes the intent explicit, so only that named activity can
                    // receive it.
                    intent.setClassName(packName, "com.qihoo.appstore.distribute.SearchDistributionActivity");
                    // Because this check runs after setClassName, it tests that exact component
                    // rather than any handler of the URI.
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 9/*marketId*/, uri);
                        return true;
                    }
                    notifyError(callback, "The intent object that launched the app market is not available！");
                    return false;
                }
                notifyError(callback, "The package name of the corresponding platform app store is not detected");
            } catch (Exception e) {
                // getMessage may be null, and the callback then gets null as errMsg.
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
