package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class XiaomiMarketLauncher extends BaseMarketLauncher {
        public XiaomiMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from Xiaomi market package
                String packName = "com.xiaomi.market";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // The intent targets this exact activity, so the resolution check below tests
                    // only that component.
                    intent.setClassName(packName, "com.xiaomi.market.ui.AppDetailActivity");
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 12/*marketId*/, uri);
                        return true;
                    }
                    notifyError(callback, "The intent object that launched the app market is not available！");
                    // Returning here keeps the not-installed message below from also being sent.
                    return false;
                }
                notifyError(callback, "The package name of the corresponding platform app store is not detected");
            } catch (Exception e) {
                // getMessage may be null, and that null reaches the callback as errMsg.
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
