package cn.nt.lib.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * sp存储
 */
public final class Preferences {
    public static Preferences instance = null;
    public final MMKV mmkv;
    public final SharedPreferences.Editor editor;

    /**
     * AppContextHolder.context must be set before the first call.
     */
    public static Preferences getInstance() {
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    instance = new Preferences(AppContextHolder.context);
                }
            }
        }
        return instance;
    }

    public Preferences(Context context) {
        mmkv = MMKV.mmkvWithID("NT_ANALYTICS");
        // The old file of the same name is imported into mmkv and then cleared with commit, so the
        // clear finishes before the constructor returns.
        SharedPreferences sp = context.getSharedPreferences("NT_ANALYTICS", Context.MODE_MULTI_PROCESS);
        mmkv.importFromSharedPreferences(sp);
        sp.edit().clear().commit();
        // All writes in this class go through this MMKV editor, not SharedPreferences.
        editor = mmkv.edit();
    }

    /**
     * 获取appkey应用唯一标识
     *
     * @return 唯一标识
     */
    public String getAppKey() {
        // Returns "" when never set, and getAppId does the same.
        return mmkv.getString("NT_ANALYTICS_APPKEY", "");
    }

    /**
     * 获取appid应用ID
     *
     * @return 应用ID
     */
    public String getAppId() {
        return mmkv.getString("NT_ANALYTICS_APPID", "");
    }

    public void setDeviceIdFrom(String from) {
        editor.putString("NT_ANALYTICS_DEVICE_ID_FROM", from);
    }

    public void setLog(String json) {
        editor.putString("NT_ANALYTICS_LOG", json);
    }
}
