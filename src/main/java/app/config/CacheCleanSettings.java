/*
 * Persists cache-cleaning state in one static call, writing each of the five arguments under its
 * own fixed key in the shared Preferences instance's mmkv store.
 */
package app.config;

import cn.nt.lib.analytics.Preferences;

public final class CacheCleanSettings {
    public static void saveCleanState(
            int cleanCodeFailCount,
            int cleanFailCount,
            long cleanTimeStamp,
            boolean isReportCache,
            boolean isCleanCache
    ) {
        // Every call rewrites all five keys, so a caller that wants to change one value must pass
        // the current values of the other four again.
        Preferences.getInstance().mmkv.putBoolean("sp_key_is_clean_cache", isCleanCache);
        Preferences.getInstance().mmkv.putInt("sp_key_clean_cache_code_fail_count", cleanCodeFailCount);
        Preferences.getInstance().mmkv.putInt("sp_key_clean_cache_fail_count", cleanFailCount);
        Preferences.getInstance().mmkv.putBoolean("sp_key_is_report_cache", isReportCache);
        Preferences.getInstance().mmkv.putLong("sp_key_clean_cache_time_stamp", cleanTimeStamp);
    }
}
