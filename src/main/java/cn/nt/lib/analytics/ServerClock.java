/*
 * Estimates server time in seconds by adding a stored offset (sp_key_net_time_diff, default 0) to
 * the local epoch seconds.
 */
package cn.nt.lib.analytics;

import java.util.HashMap;
import java.util.Map;

public final class ServerClock {

    private static final ThreadLocal<Map<Object, Object>> sDateFormats =
            new ThreadLocal<Map<Object, Object>>() {
                @Override
                public final Map<Object, Object> initialValue() {
                    return new HashMap<>();
                }};

    public static long currentServerTimeSeconds() {
        long localTime = System.currentTimeMillis()/1000L;
        long diffTime = Preferences.getInstance().mmkv.getLong("sp_key_net_time_diff", 0L);
        // Example: a local time of 1000 s with a stored offset of -5 gives 995. With no stored
        // offset, the local clock is returned unchanged.
        return localTime+diffTime;
    }
}
