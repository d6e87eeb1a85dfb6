/*
 * Static entry points for analytics events: while the enabled flag is set, each log method writes
 * a log line and sends the event to FirebaseTracker, and logEvent also sends it to
 * AnalyticsTracker. Any Exception raised while tracking is caught and dropped, so callers never
 * see a tracking failure.
 */
package app.files;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseTracker;
import logging.Logger;

public abstract class Analytics {
    private static Context context = null;
    private static boolean enabled = true;

    public static void setContext(Context context) {
        Analytics.context = context;
    }

    public static void trackScreen(String screenName) {
    }

    public static void trackPage(String pageName) {
    }

    /**
     * A plain event goes to both trackers, while the parameter methods send to FirebaseTracker
     * alone.
     */
    public static void logEvent(String eventName) {
        try {
            if (enabled) {
                Logger.logFormat("计数埋点:%s", eventName);
                FirebaseTracker.getInstance().logSimpleEvent(eventName);
                AnalyticsTracker.getInstance().trackEventName(eventName);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The key serves as both the event name and the only bundle entry, so logEventParam("share",
     * "video") logs event share carrying share=video.
     */
    public static void logEventParam(String key, String value) {
        try {
            if (enabled) {
                Logger.logFormat("多参数埋点:key => %s,param => %s", key, value);
                new HashMap().put(key, value);
                Bundle bundle = new Bundle();
                bundle.putString(key, value);
                FirebaseTracker.getInstance().logEvent(key, bundle);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * eventName names the event; paramKey and paramValue form its single parameter.
     */
    public static void logEventParams(String eventName, String paramKey, String paramValue) {
        try {
            if (enabled) {
                Logger.logFormat("多参数埋点:key => %s,paramKey => %s,paramValue => %s", eventName, paramKey, paramValue);
                new HashMap().put(paramKey, paramValue);
                Bundle bundle = new Bundle();
                bundle.putString(paramKey, paramValue);
                // Unlike logEventParam, the event name and the bundle key can differ here.
                FirebaseTracker.getInstance().logEvent(eventName, bundle);
            }
        } catch (Exception unused) {
        }
    }
}
