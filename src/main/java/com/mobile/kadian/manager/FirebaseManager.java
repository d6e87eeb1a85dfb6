package com.mobile.kadian.manager;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobile.kadian.App;

/**
 * Sends named Firebase Analytics events using App.instance as context, fetching FirebaseAnalytics
 * on each call. Both logging methods swallow every exception, so a failed log is silent to
 * callers.
 */
public class FirebaseManager {

    private static volatile FirebaseManager instance;

    public static FirebaseManager getInstance() {
        if (instance == null) {
            synchronized (FirebaseManager.class) {
                if (instance == null) {
                    instance = new FirebaseManager();
                }
            }
        }
        return instance;
    }

    public void singleEvent(String event) {
        try {
            Bundle bundle = new Bundle();
            // Sends the event with an empty bundle, so only the name is recorded.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance);
            firebaseAnalytics.logEvent(event, bundle);
        } catch (Exception ignored) { }
    }

    public void multiEvent(String event, Bundle bundle) {
        try {
            // A null bundle is replaced with an empty one, so the event is still logged without
            // parameters.
            if (bundle == null) {
                bundle = new Bundle();
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance);
            firebaseAnalytics.logEvent(event, bundle);
        } catch (Exception ignored) { }
    }

    public void customPurchaseEvent(String eventName, double price, String currency) {

    }

    public void purchaseEvent(double purchaseAmount, String transactionId, String affiliation) {

    }
}
