package logging;

import android.util.Log;

import java.util.Locale;

/**
 * The app's static log facade over android.util.Log. A message with arguments is formatted with
 * String.format; a Throwable given as the last argument is logged with its stack trace.
 */
public final class Logger {
    private static final String TAG = "kadian";

    private Logger() {
    }

    private static String format(Object msg, Object... args) {
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) return text;
        try {
            return String.format(Locale.US, text, args);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(text);
            for (Object arg : args) sb.append(' ').append(arg);
            return sb.toString();
        }
    }

    private static Throwable throwableOf(Object... args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    private static void write(int priority, String tag, Object msg, Object... args) {
        String text = format(msg, args);
        Throwable tr = throwableOf(args);
        if (tr != null) text = text + '\n' + Log.getStackTraceString(tr);
        Log.println(priority, tag, text);
    }

    public static void log(Object msg, Object... args) { write(Log.DEBUG, TAG, msg, args); }

    public static void logFormat(String format, Object... args) { write(Log.DEBUG, TAG, format, args); }

    public static void logWithTag(String tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void logValue(String name, Object value) { write(Log.DEBUG, TAG, name + ": " + value); }

    public static void d(Object msg, Object... args) { write(Log.DEBUG, TAG, msg, args); }

    public static void debug(Object msg, Object... args) { write(Log.DEBUG, TAG, msg, args); }

    public static void g(Object msg, Object... args) { write(Log.DEBUG, TAG, msg, args); }

    public static void print(Object msg, Object... args) { write(Log.DEBUG, TAG, msg, args); }

    public static void i(Object msg, Object... args) { write(Log.INFO, TAG, msg, args); }

    public static void info(Object msg, Object... args) { write(Log.INFO, TAG, msg, args); }

    public static void warn(Object msg, Object... args) { write(Log.WARN, TAG, msg, args); }

    public static void warning(Object msg, Object... args) { write(Log.WARN, TAG, msg, args); }

    public static void e(Object msg, Object... args) { write(Log.ERROR, TAG, msg, args); }

    public static void error(Object msg, Object... args) { write(Log.ERROR, TAG, msg, args); }

    public static void logError(Object msg, Object... args) { write(Log.ERROR, TAG, msg, args); }

    /** Reports go to the error level so that they stand out in the log. */
    public static void report(Object msg, Object... args) { write(Log.ERROR, TAG, msg, args); }

    public static void wtf(Object msg, Object... args) { write(Log.ASSERT, TAG, msg, args); }
}
