// Stand-in for SafeDK's instrumentation logger (com.safedk.android.utils.Logger), left in the code by
// the SafeDK build plugin and served by no registry: writes the message to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
