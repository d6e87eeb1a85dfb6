package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class MobileAppStoreLauncher extends BaseMarketLauncher {
        public MobileAppStoreLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                // A null pkgName does not throw here: string concatenation turns it into the text
                // null.
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from Mobile market package
                String packName = "com.android.mobile.appstore";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // setPackage limits resolution to that package, so another installed store
                    // cannot handle the URI.
                    intent.setPackage(packName);
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 6/*marketId*/, uri);
                        return true;
                    }
                    notifyError(callback, "The intent object that launched the app market is not available！");
                    return false;
                }
                // Reached only when the package is missing; control then falls through to return
                // false.
                notifyError(callback, "The package name of the corresponding platform app store is not detected");
            } catch (Exception e) {
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
