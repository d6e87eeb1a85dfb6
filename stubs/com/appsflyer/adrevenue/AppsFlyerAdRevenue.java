// Stand-in for the AppsFlyer ad revenue connector (com.appsflyer:adrevenue), which no registry here
// serves. Ad networks don't run here, so there is no revenue to send: each report is only logged.
package com.appsflyer.adrevenue;

import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    private AppsFlyerAdRevenue() {
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
            Currency eventRevenueCurrency, Double eventRevenue, Map<String, ?> nonMandatory) {
        Log.d("AppsFlyerAdRevenue", "ad revenue " + monetizationNetwork + " via " + mediationNetwork + ": "
                + eventRevenue + " " + eventRevenueCurrency.getCurrencyCode() + " " + nonMandatory);
    }
}
