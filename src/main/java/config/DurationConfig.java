/*
 * The limit is kept in a static field that reads 0 until init() has run.
 */
package config;

import app.storage.LocalDataStore;

/**
 * The longest video the trimmer accepts, in milliseconds. init() reads the stored limit (whole
 * minutes) again, so a changed setting shows up the next time the trimmer updates its label.
 */
public final class DurationConfig {
    private static long maxDuration;

    private DurationConfig() {
    }

    public static void init() {
        // The stored value is whole minutes, e.g. "3" gives 3 * 60 * 1000 = 180000 ms; the final
        // multiply by 1000L is done in long.
        maxDuration = Integer.parseInt(LocalDataStore.instance.getDiyVideoDuration()) * 60 * 1000L;
    }

    public static long getMaxDuration() {
        return maxDuration;
    }
}
