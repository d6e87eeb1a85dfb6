package com.mobile.kadian

import android.app.Application
import android.content.Context
import com.hjq.toast.Toaster

class App : Application() {

    /** App-open ad; stays null until the ad SDK is set up, and callers then navigate on at once. */
    var appOpenManager: com.mobile.kadian.util.ad.AppOpenManager? = null

    companion object {
        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        fun instance(): App = instance

        @JvmStatic
        fun appInstance(): App = instance

        @JvmStatic
        fun getAppContext(): Context = instance

        @JvmStatic
        fun getContext(): Context = instance

        val context: Context
            @JvmName("contextValue") get() = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Toaster.init(this)
    }
}
