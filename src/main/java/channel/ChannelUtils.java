/*
 * Reads one key from the app's own manifest meta-data through PackageManager and turns every
 * absent case into an empty string.
 */
package channel;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mobile.kadian.App;

/** The install channel, read from the manifest's meta-data. */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    /** The meta-data value under key, or "" when the manifest has none. */
    public static String getChannel(String key) {
        try {
            // Without GET_META_DATA the returned metaData is null.
            ApplicationInfo info = App.instance.getPackageManager()
                    .getApplicationInfo(App.instance.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            // String.valueOf also covers values the manifest stores as numbers: a channel of 123
            // comes back as "123".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
