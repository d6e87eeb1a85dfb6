/*
 * Sends events to Firebase Analytics through a lazily created singleton. FirebaseAnalytics is
 * looked up for App.instance on every call. Both logging methods swallow any exception, so an
 * analytics failure never reaches callers.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobile.kadian.App;

public class FirebaseTracker {

    private static volatile FirebaseTracker instance;

    /**
     * Double-checked locking on the volatile field ensures concurrent first calls share one
     * instance.
     */
    public static FirebaseTracker getInstance() {
        if (instance == null) {
            synchronized (FirebaseTracker.class) {
                if (instance == null) {
                    instance = new FirebaseTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 仅事件名（无参数）
     * @param eventCode 事件名称
     */
    public void logSimpleEvent(String eventCode) {
        try { 
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(App.instance).logEvent(eventCode, bundle);
        } catch (Exception ignored) { }
    }

    /**
     * 带参数的事件
     * @param eventCode 事件名称
     * @param params 参数 Bundle（可为空）
     */
    public void logEvent(String eventCode, Bundle params) {
        try { 
            // A null params becomes an empty Bundle, so the event is still logged under its name.
            Bundle bundle = params == null ? new Bundle() : params;
            FirebaseAnalytics.getInstance(App.instance).logEvent(eventCode, bundle);
        } catch (Exception ignored) { }
    }

    public void logRevenue(double value, String orderCode, String productId) {
    }
}
