package com.mobile.kadian.util

import android.content.Context
import ki.AnalyticsEvent as UMEvent

object UMEventUtil {
    @JvmStatic
    fun single(context: Context, id: String) {
    }

    @JvmStatic
    fun multi(context: Context, umEvent: UMEvent, map: MutableMap<String, String>) {
    }

    @JvmStatic
    fun multiObject(context: Context, umEvent: UMEvent, map: Map<String, Any>) {
    }

    @JvmStatic
    fun single(context: Context?, umEvent: UMEvent) {
    }
}
