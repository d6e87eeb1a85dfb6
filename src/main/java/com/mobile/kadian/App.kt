/*
 * onCreate stores the process's one App object in instance before any other set-up, and the
 * companion's many getters all return that object under the names Java and Kotlin callers use. The
 * billing client, the event view-model and the video proxy are each made on first use and then
 * kept for the life of the process.
 */
package com.mobile.kadian

import android.app.Application
import android.content.Context
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import com.mobile.kadian.ui.viewmodel.EventViewModel

class App : Application() {

    /** App-open ad; stays null until the ad SDK is set up, and callers then navigate on at once. */
    var appOpenManager: com.mobile.kadian.util.ad.AppOpenManager? = null

    /** The app's one Play Billing client; made on first use, it connects when a screen observes it. */
    val billingClientLifecycle: com.mobile.kadian.billing.v5.BillingClientLifecycle by lazy {
        com.mobile.kadian.billing.v5.BillingClientLifecycle(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        fun instance(): App = instance

        /** Kotlin callers write App.getInstance() as Java does; JVM name kept apart from the property's getter. */
        @JvmName("instanceForKotlin")
        fun getInstance(): App = instance

        @JvmStatic
        fun appInstance(): App = instance

        @JvmStatic
        fun getAppContext(): Context = instance

        @JvmStatic
        fun getContext(): Context = instance

        /**
         * Its getter gets the JVM name contextValue because getContext() above already takes
         * getContext.
         */
        val context: Context
            @JvmName("contextValue") get() = instance

        /** App-wide one-shot events (VIP state, MAX SDK start-up), made on first use. */
        val eventViewModel: EventViewModel by lazy { EventViewModel() }

        /**
         * The proxy is built from the application context, so it holds no screen, and later calls
         * return the same one whatever context they pass.
         */
        private var proxy: com.danikula.videocache.HttpProxyCacheServer? = null

        /** The video cache proxy that remote videos play through; made on first use. */
        @JvmStatic
        fun getProxy(context: Context): com.danikula.videocache.HttpProxyCacheServer =
            proxy ?: com.danikula.videocache.HttpProxyCacheServer(context.applicationContext).also { proxy = it }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, because reading the lateinit instance before this line throws
        // UninitializedPropertyAccessException.
        instance = this
        // app/storage (LocalDataStore) and the analytics prefs keep their values in MMKV files
        MMKV.initialize(this)
        Toaster.init(this)
        // foreground/background tracking: hot-start screen, VIP task, face-swap flags
        app.core.ActivityMonitor.getInstance().register(this)
        // the MAX ad SDK: LaunchUI waits for its report before the app-open ad
        com.mobile.kadian.util.DelayInitSDK.delayInit()
    }
}
