package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class NubiaMarketLauncher extends BaseMarketLauncher {
        public NubiaMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from nubia market package
                String packName = "com.nubia.neostore";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // Binding to the package means the resolution check below looks only inside
                    // that store.
                    intent.setPackage(packName);
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 7/*marketId*/, uri);
                        return true;
                    }
                    notifyError(callback, "The intent object that launched the app market is not available！");
                    // Returning at once keeps the not-installed message below from also being
                    // sent.
                    return false;
                }
                notifyError(callback, "The package name of the corresponding platform app store is not detected");
            } catch (Exception e) {
                // Exceptions from parsing or startActivity end here; getMessage may pass null to
                // the callback.
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
