// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.analytics.TDAnalytics), which no
// registry here serves. Analytics can't reach its server here: events are written to the log with
// the account id and super properties they would carry, nothing is sent.
package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class TDAnalytics {
    private static final String TAG = "TDAnalytics";
    private static final JSONObject superProperties = new JSONObject();
    private static String accountId;
    private static int thirdPartySharing;

    private TDAnalytics() {
    }

    public static void track(String eventName) {
        track(eventName, null);
    }

    public static synchronized void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            merge(event, superProperties);
            if (properties != null) merge(event, properties);
        } catch (JSONException e) {
            Log.w(TAG, "bad properties for " + eventName, e);
        }
        Log.d(TAG, "track " + eventName + " account=" + accountId + " " + event);
    }

    public static synchronized void userSet(JSONObject properties) {
        Log.d(TAG, "user_set account=" + accountId + " " + properties);
    }

    public static synchronized void setSuperProperties(JSONObject properties) {
        if (properties == null) return;
        try {
            merge(superProperties, properties);
        } catch (JSONException e) {
            Log.w(TAG, "bad super properties", e);
        }
    }

    public static synchronized void login(String id) {
        accountId = id;
    }

    public static synchronized void logout() {
        accountId = null;
    }

    /**
     * Unlike the real SDK, which turns on data sharing for the given types, this stub only ORs the
     * bits into a field that nothing reads.
     */
    public static synchronized void enableThirdPartySharing(int types) {
        thirdPartySharing |= types;
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }
}
