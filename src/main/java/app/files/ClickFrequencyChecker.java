package app.files;

import android.os.SystemClock;

/**
 * The app's guard against rapid repeat taps. A tap within MIN_INTERVAL_MS of the last accepted
 * tap is a fast click and is not accepted; an accepted tap starts a new interval.
 */
public final class ClickFrequencyChecker {
    private static final long MIN_INTERVAL_MS = 800L;
    private static long lastClickTime = 0L;

    private ClickFrequencyChecker() {
    }

    /** True for a tap that comes too soon after the last accepted one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) return true;
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() { return isFastClick(); }

    public static boolean isAllowed() { return !isFastClick(); }

    public static boolean isClickAllowed() { return !isFastClick(); }

    public static boolean canClick() { return !isFastClick(); }

    public static boolean check() { return !isFastClick(); }

    public static boolean isValidClick() { return !isFastClick(); }
}
