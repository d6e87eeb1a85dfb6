/*
 * Logger that writes only SEVERE messages to the Android error log under a fixed tag, adding the
 * throwable's stack trace in the three-argument form. Every other level is accepted and dropped.
 */
package app.logger;

import android.util.Log;

import java.util.logging.Level;

public class LogcatLogger implements Logger {


    @Override
    public void log(Level level, String msg) {
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", msg);
        } else if (level == Level.WARNING || level == Level.INFO || level == Level.CONFIG) {
        } else if (level == Level.OFF) {
        }
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", msg, th);
        } else if (level == Level.WARNING || level == Level.INFO || level == Level.CONFIG) {
        } else if (level == Level.OFF) {
        }
    }
}
