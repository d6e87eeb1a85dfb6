package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class SamsungMarketLauncher extends BaseMarketLauncher {
        public SamsungMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                // pkgName is appended without encoding, so any reserved URI characters in it go
                // into the query unchanged.
                Uri uri = Uri.parse("http://apps.samsung.com/appquery/appDetail.as?appId=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // addFlags ORs into the existing flags; on this new intent the result is just
                // NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from samsung market package
                String packName = "com.sec.android.app.samsungapps";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // setPackage keeps a browser or another app from handling the http URL; only
                    // that store's activities can match.
                    intent.setPackage(packName);
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 10/*marketId*/, uri);
                        return true;
                    }
                    notifyError(callback, "The intent object that launched the app market is not available！");
                    // Returning here keeps the not-installed message below from also being sent.
                    return false;
                }
                notifyError(callback, "The package name of the corresponding platform app store is not detected");
            } catch (Exception e) {
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
