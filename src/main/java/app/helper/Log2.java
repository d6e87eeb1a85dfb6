/*
 * Provides static error logging to Android Log behind a switch. logError checks its arguments and
 * forwards to print, which writes only level E entries while enabled is true.
 */
package app.helper;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public  abstract class Log2 {
    /**
     * Private and never reassigned in this class, so logging stays on.
     */
    private static boolean enabled = true;

    private static final void print(LogLevel2 level, String tag, String msg) {
        if (!enabled) {
            return;
        }
        // Every level except E falls to default and is dropped.
        switch (level) {
            case E:
                Log.e(tag,msg);
                break;
            default:
                break;
        }
    }

    public static final void logError(String message, String tag) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        print(LogLevel2.E, tag, message);
    }

    /**
     * Bit 0 of the mask replaces tag with the default tag; the last parameter is ignored.
     */
    public static /* synthetic */ void logError$default(String message, String tag, int mask, Object marker) {
        if ((mask & 1) != 0) {
            tag = "Merrin";
        }
        logError(message, tag);
    }

}
