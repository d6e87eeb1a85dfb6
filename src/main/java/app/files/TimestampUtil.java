/*
 * Appends the current local time, to the millisecond, to a prefix.
 */
package app.files;

import java.text.SimpleDateFormat;

public abstract class TimestampUtil {
    private static final SimpleDateFormat millisFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String appendTimestamp(String prefix) {
        long currentTimeMillis = System.currentTimeMillis();
        // The suffix is 17 digits, from year down to milliseconds, so two calls in the same
        // millisecond return the same text.
        return prefix + millisFormat.format(Long.valueOf(currentTimeMillis));
    }
}
