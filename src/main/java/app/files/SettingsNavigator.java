package app.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.mobile.kadian.App;

/**
 * Opens the system settings pages for this app: its notification settings, or its details page
 * where the permissions are granted.
 */
public final class SettingsNavigator {

    private SettingsNavigator() {
    }

    /**
     * The app's notification settings from Android 8; before that, the app's details page.
     */
    public static void openNotificationSettings(Context context) {
        Context ctx = context != null ? context : App.getContext();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx.getPackageName());
        } else {
            intent = detailsIntent(ctx);
        }
        start(ctx, intent);
    }

    /**
     * The app's details page; false when no settings screen could be started.
     */
    public static boolean openPermissionSettings() {
        Context ctx = App.getContext();
        try {
            start(ctx, detailsIntent(ctx));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Intent detailsIntent(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
        return intent;
    }

    private static void start(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}
