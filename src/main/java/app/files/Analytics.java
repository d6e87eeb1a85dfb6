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

    public static void trackScreen(String str) {
    }

    public static void trackPage(String str) {
    }

    /**
     * Sends a bare event name to Firebase and AnalyticsTracker. Any exception is swallowed, so
     * tracking never breaks the caller.
     */
    public static void logEvent(String str) {
        try {
            if (enabled) {
                Logger.logFormat("计数埋点:%s", str);
                FirebaseTracker.getInstance().logSimpleEvent(str);
                AnalyticsTracker.getInstance().trackEventName(str);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The key is both the event name and its single parameter name; only Firebase receives it.
     */
    public static void logEventParam(String str, String str2) {
        try {
            if (enabled) {
                Logger.logFormat("多参数埋点:key => %s,param => %s", str, str2);
                new HashMap().put(str, str2);
                Bundle bundle = new Bundle();
                bundle.putString(str, str2);
                FirebaseTracker.getInstance().logEvent(str, bundle);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * str names the event; str2 and str3 form its single parameter.
     */
    public static void logEventParams(String str, String str2, String str3) {
        try {
            if (enabled) {
                Logger.logFormat("多参数埋点:key => %s,paramKey => %s,paramValue => %s", str, str2, str3);
                new HashMap().put(str2, str3);
                Bundle bundle = new Bundle();
                bundle.putString(str2, str3);
                FirebaseTracker.getInstance().logEvent(str, bundle);
            }
        } catch (Exception unused) {
        }
    }
}
