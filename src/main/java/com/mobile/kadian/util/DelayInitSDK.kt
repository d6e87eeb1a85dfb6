/*
 * Initializes the AppLovin SDK with MAX mediation and, in its completion callback, creates the
 * app-open ad manager and posts the ready event.
 */
package com.mobile.kadian.util

import com.applovin.sdk.AppLovinSdk
import com.mobile.kadian.App
import com.mobile.kadian.util.ad.AppOpenManager

/**
 * Third-party SDK setup, started when the app is made (and again, a no-op, when a later screen is
 * restored): the MAX ad SDK. Once it reports, the app-open ad manager is made and
 * App.eventViewModel.maxInitEvent tells the launcher it may go on. Runs once per process.
 */
object DelayInitSDK {

    @Volatile
    private var started = false

    @JvmStatic
    fun delayInit() {
        // Later calls return at once, so the SDK and the ad manager are set up only once.
        if (started) return
        started = true
        val app = App.instance
        // The mediation provider is set before initializeSdk, so the SDK starts with MAX.
        AppLovinSdk.getInstance(app).setMediationProvider("max")
        AppLovinSdk.initializeSdk(app) {
            // The null check keeps a manager the app already holds instead of replacing it.
            if (app.appOpenManager == null) {
                app.appOpenManager = AppOpenManager(app)
            }
            App.eventViewModel.maxInitEvent.postValue(true)
        }
    }
}
