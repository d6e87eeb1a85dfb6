package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class GooglePlayMarketLauncher extends BaseMarketLauncher {
        public GooglePlayMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // setFlags replaces all flags; on this new intent that leaves only NEW_TASK, which
                // a non-Activity context needs.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from google market package
                String packName = "com.android.vending";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // setPackage limits resolution to that package, so no other app can answer the
                    // intent.
                    intent.setPackage(packName);
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 3/*marketId*/, uri);
                        return true;
                    }
                    notifyError(callback, "The intent object that launched the app market is not available！");
                    return false;
                }
                notifyError(callback, "The package name of the corresponding platform app store is not detected");
            } catch (Exception e) {
                // getMessage may be null, and the callback then receives null as errMsg.
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
