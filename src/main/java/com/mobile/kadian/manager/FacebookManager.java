package com.mobile.kadian.manager;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.mobile.kadian.App;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Logs Facebook app events and purchases through one AppEventsLogger held in a static field.
 * Whichever method runs first creates the logger from App.instance; later calls reuse it. The
 * purchase methods catch and print any exception, while singleEvent lets exceptions propagate.
 */
public class FacebookManager {

    private static volatile FacebookManager instance;

    private static AppEventsLogger appEventsLogger;

    public static FacebookManager getInstance() {
        if (instance == null) {
            synchronized (FacebookManager.class) {
                if (instance == null) {
                    instance = new FacebookManager();
                }
            }
        }
        return instance;
    }

    public void singleEvent(String event) {
        Bundle bundle = new Bundle();
        // Lazy creation shared by all three methods, so the logger exists only after the first
        // event is logged.
        if (appEventsLogger == null) {
            appEventsLogger = AppEventsLogger.newLogger(App.instance);
        }
        appEventsLogger.logEvent(event, bundle);
    }

    /**
     * 自定义购买
     */
    public void customPurchaseEvent(String eventName, double price, String currency) {
        try {
            // The amount goes under "value" and the currency code under "currency" in a custom
            // event, not through logPurchase.
            Bundle bundle = new Bundle();
            bundle.putString("currency", currency);
            bundle.putDouble("value", price);
            if (appEventsLogger == null) {
                appEventsLogger = AppEventsLogger.newLogger(App.instance);
            }
            appEventsLogger.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付
     */
    public void purchaseEvent(BigDecimal purchaseAmount) {
        try {
            Bundle params = new Bundle();
            if (appEventsLogger == null) {
                appEventsLogger = AppEventsLogger.newLogger(App.instance);
            }
            // The amount is always reported in US dollars with no extra parameters. An exception,
            // for example from a null amount, is printed and the event is dropped.
            appEventsLogger.logPurchase(purchaseAmount, Currency.getInstance("USD"), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
