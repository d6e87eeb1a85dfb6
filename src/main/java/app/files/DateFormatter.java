/*
 * Turns epoch milliseconds into text at a zero GMT offset, using a SimpleDateFormat built fresh on
 * each call. When the pattern is null or not valid, it falls back to the plain number.
 */
package app.files;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormatter {
    public static String formatDate(long timestamp, String pattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00.0"));
            return dateFormat.format(timestamp);
        } catch (IllegalArgumentException | NullPointerException e) {
            // For example, formatDate(5, null) returns "5".
            return String.valueOf(timestamp);
        }
    }

    /** Millis as "yyyy-MM-dd HH:mm:ss" in GMT, as formatDate gives it. */
    public static String millisToString(long millis) {
        // Millis 0 gives "1970-01-01 00:00:00".
        return formatDate(millis, "yyyy-MM-dd HH:mm:ss");
    }
}
