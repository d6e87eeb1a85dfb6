/*
 * Sends analytics events and user profile values to the TDAnalytics SDK through one lazily created
 * shared tracker. Every track variant ends in a TDAnalytics.track call. JSON is passed straight
 * through, a Map is copied entry by entry into a new JSONObject, and a TEBase bean is serialized
 * to JSON text with GsonUtils and parsed back. updateUserProperties derives one VIP level and
 * writes it both as a user profile value and as a super property. JSON errors are printed and that
 * event or update is dropped.
 */
package app.analytics;

import androidx.annotation.NonNull;

import cn.thinkingdata.analytics.TDAnalytics;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.kadian.bean.teevent.TEBase;
import com.mobile.kadian.http.bean.UserBean;

import app.files.DateFormatter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.UserSession;

/**
 * 埋点统一管理类
 */
public final class AnalyticsTracker {
    /**
     * Volatile so that a thread reading it outside the lock in Companion.getInstance sees a fully
     * constructed tracker.
     */
    private static volatile AnalyticsTracker instance;
    public static final Companion Companion = new Companion();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return Companion.getInstance();
    }

    // 核心埋点方法
    public void track(String eventName, @NonNull JSONObject properties) {
        TDAnalytics.track(eventName, properties);
    }

    // 便捷方法：直接传递Map
    public void track(String eventName, @NonNull Map<String, Object> map) {
        try {
            JSONObject properties = new JSONObject();
            if (!map.isEmpty()) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Values go in unconverted, and an empty map still sends the event, with no
                    // properties.
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
            TDAnalytics.track(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackWithJson(String eventName, @NonNull JSONObject properties) {
        track(eventName, properties);
    }

    public void trackWithMap(String eventName, @NonNull Map<String, Object> map) {
        track(eventName, map);
    }

    // 便捷方法：仅事件名
    public void trackEventName(@NonNull String eventName) {
        TDAnalytics.track(eventName);
    }

    // 用户属性设置
    public void updateUserProperties(@NonNull UserBean user) {
        try {
            int tdVipStatus;
            // The checks run in order, so a premium user gets 3 even if isSupported would also be
            // true.
            if (UserSession.isPremiumUser()) {
                tdVipStatus = 3;
            } else if (UserSession.isSupported()) {
                tdVipStatus = 2;
            } else {
                tdVipStatus = 1;
            }
            JSONObject profileProperties = new JSONObject();
            profileProperties.put("vip_status", tdVipStatus);
            // The end time is multiplied by 1000 before formatting, e.g. 86400 becomes 86400000.
            profileProperties.put("vip_expiration_date", DateFormatter.millisToString(user.getVip_end_time() * 1000));
            TDAnalytics.userSet(profileProperties);

            JSONObject superProperties = new JSONObject();
            // The same level goes out again under a different name, is_vip, as a super property.
            superProperties.put("is_vip", tdVipStatus);
            TDAnalytics.setSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 便捷方法：传递TEBase Bean类，内部转为JSONObject
    public void trackBean(String eventName, @NonNull TEBase bean) {
        try {
            // Round-trips the bean: Gson writes it as JSON text, which is parsed into a JSONObject
            // so its fields become event properties.
            JSONObject props = new JSONObject(GsonUtils.toJson(bean));
            TDAnalytics.track(eventName, props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final AnalyticsTracker getInstance() {
            if (instance == null) {
                // Double-checked locking: the second null check stops two threads that both passed
                // the first check from each creating a tracker.
                synchronized (AnalyticsTracker.class) {
                    if (instance == null) {
                        instance = new AnalyticsTracker();
                    }
                }
            }
            return instance;
        }
    }
}
