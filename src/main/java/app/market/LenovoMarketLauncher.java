package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class LenovoMarketLauncher extends BaseMarketLauncher {
        public LenovoMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from Lenovo market package
                String packName = "com.lenovo.leos.appstore";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // setPackage restricts matching to activities inside that package, so the
                    // resolution check below tests only that store.
                    intent.setPackage(packName);
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 5/*marketId*/, uri);
                        return true;
                    }
                    // Returning here keeps the not-installed message below from also being sent
                    // for the same call.
                    notifyError(callback, "The intent object that launched the app market is not available！");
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
