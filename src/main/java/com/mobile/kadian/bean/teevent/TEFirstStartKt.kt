/*
 * Sends first start analytics events, reusing a pooled TEFirstStart and stamping it with the
 * shared abType value at call time.
 */
package com.mobile.kadian.bean.teevent

import app.analytics.AnalyticsTracker
import app.ui.UiExtensionsKt

var abType: Int = FirstStartType.default.id

val teFirstStartPool: MutableList<TEFirstStart> = mutableListOf()

fun teFirstStartEvent(action: FirstStartActionType) {
    try {
        val teFirstStart = if (teFirstStartPool.isNotEmpty()) {
            teFirstStartPool.removeAt(0).apply {
                this.action = action.id
                // Reassigned even on pooled objects, whose ab_type would otherwise keep the value
                // from an earlier call; new beans already default to abType.
                this.ab_type = abType
            }
        } else {
            TEFirstStart().apply {
                this.action = action.id
                this.ab_type = abType
            }
        }
        AnalyticsTracker.getInstance()?.trackWithMap(teFirstStart.name, UiExtensionsKt.reflectFieldsToMap(teFirstStart))
        teFirstStartPool.add(teFirstStart)
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}
