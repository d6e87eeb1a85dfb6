/*
 * Provides four JvmStatic analytics entry points that Java can call as static methods; each body
 * is empty, so calls have no effect.
 */
package com.mobile.kadian.util

import android.content.Context
import ki.AnalyticsEvent

object UMEventUtil {
    @JvmStatic
    fun single(context: Context, id: String) {
    }

    @JvmStatic
    fun multi(context: Context, umEvent: AnalyticsEvent, map: MutableMap<String, String>) {
    }

    @JvmStatic
    fun multiObject(context: Context, umEvent: AnalyticsEvent, map: Map<String, Any>) {
    }

    @JvmStatic
    fun single(context: Context?, umEvent: AnalyticsEvent) {
    }
}
