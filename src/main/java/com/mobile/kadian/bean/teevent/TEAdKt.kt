/*
 * Sends ad analytics events, reusing a pooled TEAd whose action and ad type are overwritten before
 * tracking.
 */
package com.mobile.kadian.bean.teevent

import app.analytics.AnalyticsTracker

val teADPool: MutableList<TEAd> = mutableListOf()

fun teAdEvent(action: AdActionType, ad_type: AdType) {
    try {
        val base = if (teADPool.isNotEmpty()) {
            teADPool.removeAt(0).apply {
                this.action = action.id
                this.ad_type = ad_type.id
            }
        } else {
            TEAd().apply {
                this.action = action.id
                this.ad_type = ad_type.id
            }
        }
        // The bean itself is passed; if no tracker instance exists nothing is sent, yet the bean
        // is still re-pooled.
        AnalyticsTracker.getInstance()?.trackBean(base.name, base)
        teADPool.add(base)
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}
