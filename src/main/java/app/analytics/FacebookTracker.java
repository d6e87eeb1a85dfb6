/*
 * Logs parameterless Facebook app events through a lazily created singleton. The shared
 * AppEventsLogger is created for App.instance on first use and reused for every later event.
 */
package app.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.mobile.kadian.App;

public class FacebookTracker {

    private static volatile FacebookTracker instance;

    private static AppEventsLogger logger;

    public static FacebookTracker getInstance() {
        if (instance == null) {
            synchronized (FacebookTracker.class) {
                if (instance == null) {
                    instance = new FacebookTracker();
                }
            }
        }
        return instance;
    }

    public void logEvent(String eventName) {
        // An empty Bundle is sent, so each event carries only its name.
        Bundle bundle = new Bundle();
        if (logger == null) {
            logger = AppEventsLogger.newLogger(App.instance);
        }
        logger.logEvent(eventName, bundle);
    }

}
