/*
 * Sends dance page analytics events: reuse or create a TEDance, overwrite action and source, track
 * its field map, then re-pool it.
 */
package com.mobile.kadian.bean.teevent

import app.analytics.AnalyticsTracker
import app.ui.UiExtensionsKt

val teDancePool: MutableList<TEDance> = mutableListOf()

/**
 * * 跳舞_访问类
 */
fun teDanceEvent(action: DanceActionType = DanceActionType.DEFAULT, source: DanceSourceType = DanceSourceType.DEFAULT) {
    try {
        // Defaults mean a bare call still overwrites both fields, so no value from an earlier
        // event survives on the pooled object.
        val teDance = if (teDancePool.isNotEmpty()) {
            teDancePool.removeAt(0).apply {
                this.action = action.id
                this.source = source.id
            }
        } else {
            TEDance().apply {
                this.action = action.id
                this.source = source.id
            }
        }
        AnalyticsTracker.getInstance()?.trackWithMap(teDance.name, UiExtensionsKt.reflectFieldsToMap(teDance))
        teDancePool.add(teDance)
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}
