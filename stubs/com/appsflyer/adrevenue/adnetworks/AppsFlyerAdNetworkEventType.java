// Stand-in for the AppsFlyer ad revenue connector's ad type enum (com.appsflyer:adrevenue), which
// no registry here serves.
package com.appsflyer.adrevenue.adnetworks;

public enum AppsFlyerAdNetworkEventType {
    BANNER, INTERSTITIAL, NATIVE, REWARDED, APP_OPEN
}
