package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public final class HuaweiMarketLauncher extends BaseMarketLauncher {
        public HuaweiMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from huawei market package
                String packName = "com.huawei.appmarket";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // setClassName makes the intent explicit; the class name is split over two
                    // literals that are joined at compile time. Resolution fails if that activity
                    // is absent.
                    intent.setClassName(packName, "com.huawei.appmarket.service." +
                            "externalapi.view.ThirdApiActivity");
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 4/*marketId*/, uri);
                        return true;
                    }
                    // The store is installed but the component does not resolve; returning here
                    // keeps the not-installed message below from also being sent.
                    notifyError(callback, "The intent object that launched the app market is not available！");
                    return false;
                }
                notifyError(callback, "The package name of the corresponding platform app store is not detected");
            } catch (Exception e) {
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
