/*
 * Sends AI paint analytics events by reusing a pooled TEAIPaint: take the first pooled object or a
 * new one, overwrite its fields, track it, then re-pool it.
 */
package com.mobile.kadian.bean.teevent

import app.analytics.AnalyticsTracker
import app.ui.UiExtensionsKt

val teAIPaintPool: MutableList<TEAIPaint> = mutableListOf()

/**
 * * AI头像页面_访问类
 */
fun teAIPaintEvent(
    action: AIPaintActionType = AIPaintActionType.DEFAULT,
    source: AIPaintSourceType = AIPaintSourceType.DEFAULT,
    templateId: Int = 0,
) {
    try {
        val teAIPaint = if (teAIPaintPool.isNotEmpty()) {
            teAIPaintPool.removeAt(0).apply {
                this.action = action.id
                this.source = source.id
                this.template_id = templateId
            }
        } else {
            TEAIPaint().apply {
                this.action = action.id
                this.source = source.id
                this.template_id = templateId
            }
        }
        AnalyticsTracker.getInstance()?.trackWithMap(teAIPaint.name, UiExtensionsKt.reflectFieldsToMap(teAIPaint))
        // Re-adding keeps the pool at one object across sequential calls; a throw in tracking
        // skips this, so the next call builds a new one.
        teAIPaintPool.add(teAIPaint)
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}
