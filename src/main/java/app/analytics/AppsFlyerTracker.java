/*
 * Sends AppsFlyer events through a lazily created singleton, and every call logs against
 * App.instance. The generic and login events send an empty value map. The subscription report
 * fills a map under AppsFlyer's standard keys, writes it to the debug log, then sends it with a
 * listener. That listener only logs the request's outcome, including the error code and message on
 * failure.
 */
package app.analytics;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.mobile.kadian.App;

import java.util.HashMap;

import logging.Logger;

public class AppsFlyerTracker {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AppsFlyerTracker instance;

    public static AppsFlyerTracker getInstance() {
        if (instance == null) {
            synchronized (AppsFlyerTracker.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new AppsFlyerTracker();
                }
            }
        }
        return instance;
    }

    /**
     * event 通用埋点2
     *
     * @param eventName
     */
    public void logEvent2(String eventName) {
        HashMap<String, Object> eventValues = new HashMap<>();
        // The empty map means the event carries only its name.
        AppsFlyerLib.getInstance().logEvent(App.instance, eventName, eventValues);
    }
    public void logLogin() {
        HashMap<String, Object> eventValues = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(App.instance, "af_login", eventValues);
    }

    /**
     * 内购成功上报
     *
     * @param goodsPrice
     * @param comboId
     * @param goodsName
     * @param goodsId
     * @param currency
     * @param orderId
     * @param price
     */
    public void logSubscribe(String goodsPrice, String comboId, String goodsName,
                             String goodsId, String currency, String orderId, String price) {
        HashMap<String, Object> eventValues = new HashMap<>();
        // goodsPrice is the value reported as revenue. Every value in this map, revenue and
        // quantity included, is sent as a String.
        eventValues.put("af_revenue", goodsPrice);
        eventValues.put("af_content", goodsName);
        eventValues.put("af_content_type", goodsId);
        eventValues.put("af_content_id", comboId);
        eventValues.put("af_currency", currency);
        // Each report counts as exactly one unit, whatever was bought.
        eventValues.put("af_quantity", "1");
        eventValues.put("af_order_id", orderId);
        Logger.debug(eventValues.toString());
        AppsFlyerLib.getInstance().logEvent(App.instance, "af_subscribe", eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Logger.debug("magicFacePayEvent");
            }

            @Override
            public void onError(int code, String error) {
                // Only logs the failure; nothing is retried or reported back to the caller.
                Logger.debug("magicFacePayEvent===code:" + code + "===msg:" + error);
            }
        });
    }
}
