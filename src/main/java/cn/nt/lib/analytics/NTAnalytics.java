/*
 * All state lives in one private SharedPreferences file that prefs() opens on each call; the class
 * keeps no fields. getZt fills the device id on the first call, and later calls only read it.
 * Writes use apply, so later reads see the value at once while the disk write happens in the
 * background.
 */
package cn.nt.lib.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mobile.kadian.App;

import java.util.UUID;

/**
 * Entry point of the analytics SDK for the app: the device id ("zt") sent with every request, and
 * the user id and VIP flag that the reports carry. They are kept in the shared preferences file
 * "NT_ANALYTICS", which the SDK's Preferences takes over into its own store when it starts.
 */
public final class NTAnalytics {
    private NTAnalytics() {
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("NT_ANALYTICS", Context.MODE_PRIVATE);
    }

    /**
     * The device id: the stored one, else the one in the shared id file, else a new random id,
     * which is then stored.
     */
    public static synchronized String getZt() {
        // synchronized keeps the check and the store together, so two first calls cannot store two
        // different ids.
        String id = prefs().getString("NT_ANALYTICS_DEVICE_ID", "");
        if (TextUtils.isEmpty(id)) {
            id = NtDeviceIdFileUtils.readDeviceId2File(App.instance);
            boolean fromFile = !TextUtils.isEmpty(id);
            // A fresh id is a random UUID without dashes, 32 hex characters.
            if (!fromFile) id = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("NT_ANALYTICS_DEVICE_ID", id)
                    .putString("NT_ANALYTICS_DEVICE_ID_FROM", fromFile ? "file" : "random").apply();
        }
        return id;
    }

    /** The IMEI the SDK read from the phone, "" when it had none. */
    public static String getIMEI() {
        return prefs().getString("NT_ANALYTICS_REAL_IMEI", "");
    }

    /** 1 for a VIP user, 0 otherwise. */
    public static void setVip(int vip) {
        prefs().edit().putInt("NT_ANALYTICS_VIP", vip).apply();
    }

    public static void setUserId(String userId) {
        // A null user id is stored as an empty string; clearUserId removes the key instead.
        prefs().edit().putString("NT_ANALYTICS_USER_ID", userId == null ? "" : userId).apply();
    }

    public static void clearUserId() {
        prefs().edit().remove("NT_ANALYTICS_USER_ID").apply();
    }
}
