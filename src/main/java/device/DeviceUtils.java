/*
 * Static helpers that read the device brand and ask the package manager whether intents resolve to
 * activities.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public abstract class DeviceUtils {
    public static String getDeviceBrand() {
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                // Returns the brand upper-cased; an empty brand or an exception yields null.
                return brand.toUpperCase();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        // True when at least one activity matches the intent.
        return list.size() > 0;
    }

    public static boolean isPackageInstalled(Context context, String targetPackage) {
        List<ResolveInfo> list;
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent();
        // The intent has only a package set, so the result is true when the query returns any
        // activity for it.
        main.setPackage(targetPackage);
        //查找所有已经安装的包含指定包名的应用，
        list = pm.queryIntentActivities(main, PackageManager.GET_INTENT_FILTERS);
        return !list.isEmpty();
    }
}
