package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import callback.MarketLaunchCallback;

public class TencentMarketLauncher extends BaseMarketLauncher {
        public TencentMarketLauncher(Context context) {
            super(context);
        }

        @Override
        public boolean launch(String pkgName, MarketLaunchCallback callback) {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //from Tencent market package
                String packName = "com.tencent.android.qqdownloader";
                //launch specify market
                if (isPackageInstalled(packName)) {
                    // setClassName makes the intent explicit; resolution fails if this activity is
                    // absent from the installed store.
                    intent.setClassName(packName, "com.tencent.pangu.link.LinkProxyActivity");
                    if (isIntentResolvable(intent)) {
                        getContext().startActivity(intent);
                        notifySuccess(callback, 13/*marketId*/, uri);
                        return true;
                    }
                    notifyError(callback, "The intent object that launched the app market is not available！");
                    // Returning here keeps the not-installed message below from also being sent.
                    return false;
                }
                notifyError(callback, "The package name of the corresponding platform app store is not detected");
            } catch (Exception e) {
                // getMessage may be null, and then null is forwarded as errMsg.
                notifyError(callback, e.getMessage());
            }
            return false;
        }
    }
