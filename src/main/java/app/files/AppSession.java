package app.files;

import com.mobile.kadian.App;

import logging.Logger;

/**
 * The app session of this process. LaunchUI starts it; an activity restored after the process was
 * recreated (so LaunchUI never ran) starts it again from its restore path. Starting gives the
 * analytics their application context; a session is started once per process.
 */
public final class AppSession {

    private static boolean started;

    private AppSession() {
    }

    /** Called by LaunchUI once the launch flow runs. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Analytics.setContext(App.getInstance());
        Logger.logFormat("app session started: %s", String.valueOf(System.currentTimeMillis()));
    }

    /** An activity restored from saved state: starts the session if this process has none. */
    public static void restore() {
        start();
    }

    public static void restoreState() {
        start();
    }

    /** Drops the state of a session a recreated process may carry and starts it afresh. */
    public static synchronized void clear() {
        started = false;
        start();
    }
}
