/*
 * Forwards app analytics and revenue events to the AppsFlyer SDK, always passing the application
 * object App.instance as context. Callers reach it through the lazily created singleton. The plain
 * and login events send an empty value map. The payment event builds an "af_subscribe" map and
 * logs the outcome through a request listener. The ad-revenue event turns a numeric ad-type code
 * into an AppsFlyer ad type name and reports the revenue in US dollars.
 */
package com.mobile.kadian.manager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.mobile.kadian.App;
import com.orhanobut.logger.Logger;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppsFlyerManager {

    private static volatile AppsFlyerManager instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the second check inside the lock stops two threads that both saw null from
     * each creating a manager.
     */
    public static AppsFlyerManager getInstance() {
        if (instance == null) {
            synchronized (AppsFlyerManager.class) {
                if (instance == null) {
                    instance = new AppsFlyerManager();
                }
            }
        }
        return instance;
    }

    public void singleEvent(String event) {
        Map<String, Object> eventValue = new HashMap<>();

        // Sends the event with an empty value map, so only the event name reaches AppsFlyer.
        AppsFlyerLib.getInstance().logEvent(App.instance, event, eventValue);
    }

    public void loginSuccessEvent() {
        Map<String, Object> params = new HashMap<>();

        AppsFlyerLib.getInstance().logEvent(App.instance, "af_login", params);
    }

    /**
     * 支付
     */
    public void magicFacePayEvent(String af_revenue, String af_content_id, String af_content, String af_content_type,
            String af_currency, String af_order_id, String price) {

        Map<String, Object> eventValue = new HashMap<>();
        // Every value is put as a string exactly as passed, including the revenue and the fixed
        // quantity "1", so AppsFlyer receives text rather than numbers.
        eventValue.put("af_revenue", af_revenue);
        eventValue.put("af_content", af_content);
        eventValue.put("af_content_type", af_content_type);
        eventValue.put("af_content_id", af_content_id);
        eventValue.put("af_currency", af_currency);
        eventValue.put("af_quantity", "1");
        eventValue.put("af_order_id", af_order_id);

        // Writes the whole map to the log at error level before sending, so the outgoing values
        // can be seen even when the request later fails.
        Logger.e(eventValue.toString());

        // The outcome is reported only to the log through this listener; the caller gets no signal
        // of success or failure.
        AppsFlyerLib.getInstance().logEvent(App.instance,
                "af_subscribe",
                eventValue,
                new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() {
                        Logger.e("magicFacePayEvent");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Logger.e("magicFacePayEvent===code:" + code + "===msg:" + msg);
                    }
                });
    }

    public void magicFaceADEvent(String country, String ad_unit, String ad_type, String place, double ecpm_payload,
            String ad_name, double revenue, MediationNetwork mediationNetwork) {
        Map extraParameters = new HashMap<>();
        extraParameters.put("country", country);
        extraParameters.put("ad_unit", ad_unit);
        // Maps the string code to an AppsFlyer ad type name, for example "3" puts REWARDED. Any
        // code outside "0" to "4" leaves the ad_type key out entirely, and a null ad_type throws
        // NullPointerException from the String switch.
        switch (ad_type) {
            case "0":
                extraParameters.put("ad_type", AppsFlyerAdNetworkEventType.BANNER.toString());
                break;
            case "1":
                extraParameters.put("ad_type", AppsFlyerAdNetworkEventType.INTERSTITIAL.toString());
                break;
            case "2":
                extraParameters.put("ad_type", AppsFlyerAdNetworkEventType.NATIVE.toString());
                break;
            case "3":
                extraParameters.put("ad_type", AppsFlyerAdNetworkEventType.REWARDED.toString());
                break;
            case "4":
                extraParameters.put("ad_type", AppsFlyerAdNetworkEventType.APP_OPEN.toString());
                break;
            default:
                break;
        }
        extraParameters.put("placement", place);
        // ecpm_payload is stored as a boxed Double next to the string entries. The revenue itself
        // is reported under MediationNetwork.Topon in the currency of Locale.US, which is US
        // dollars.
        extraParameters.put("ecpm_payload", ecpm_payload);
        AppsFlyerAdRevenue.logAdRevenue(ad_name,
                MediationNetwork.Topon,
                Currency.getInstance(Locale.US),
                revenue,
                extraParameters);
    }
}
