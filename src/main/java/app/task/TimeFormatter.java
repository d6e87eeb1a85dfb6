package app.task;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TimeFormatter {
    /**
     * Negative values and values of 10 or more are not padded; 5 becomes "05".
     */
    private static String padTwoDigits(int value) {
        return (value < 0 || value >= 10) ? String.valueOf(value) : "0" + Integer.toString(value);
    }

    /**
     * Input is seconds. 125 gives "02:05" and 3725 gives "01:02:05". From 100 hours up, the result
     * is capped at "99:59:59".
     */
    public static String formatDuration(long timestamp) {
        if (timestamp <= 0) {
            return "00:00";
        }

        int allSeconds = (int) timestamp;
        int allMinutes = allSeconds / 60;

        if (allMinutes < 60) {
            int seconds = allSeconds % 60;
            return padTwoDigits(allMinutes) + ":" + padTwoDigits(seconds);
        }

        int allHours = allMinutes / 60;
        if (allHours > 99) {
            return "99:59:59";
        }

        int minutes = allMinutes % 60;
        int seconds = (int) (timestamp - allHours * 3600 - minutes * 60);
        return padTwoDigits(allHours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    public static String millisToString(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /** Millis as local "yyyy-MM-dd HH:mm", the time shown on record lists. */
    public static String formatTime(long millis) {
        return millisToString(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
    }

    /** Millis as local "yyyy-MM-dd HH:mm:ss". */
    public static String formatMillis(long millis) {
        return millisToString(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    /** Millis in the caller's format, e.g. a VIP end date with dateFormat("yyyy.MM.dd"). */
    public static String format(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatMillis(long millis, DateFormat format) {
        return format(millis, format);
    }

    /** A date as local "yyyy-MM-dd HH:mm:ss" (the push id suffix: sender and click receiver build it alike). */
    public static String format(Date date) {
        return formatMillis(date.getTime());
    }

    /** A local-locale formatter for the pattern. */
    public static SimpleDateFormat dateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        return dateFormat(pattern);
    }
}
