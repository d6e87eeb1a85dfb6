/*
 * Sends DIY face swap analytics events, reusing a pooled TEDiySwapFace; the source comes from the
 * shared diySwapSourceType variable rather than a parameter.
 */
package com.mobile.kadian.bean.teevent

import app.analytics.AnalyticsTracker

/**
 * Diy换脸模块 _ 来源类型
 * @see DiySwapSourceType
 */
var diySwapSourceType: Int = DiySwapSourceType.default_source.id

val teDiySwapPool: MutableList<TEDiySwapFace> = mutableListOf()

fun teDiySwapEvent(action: DiySwapActionType, duration: Long = 0L) {
    try {
        val diySwap = if (teDiySwapPool.isNotEmpty()) {
            teDiySwapPool.removeAt(0).apply {
                this.action = action.id
                // Read at call time, so each event records whatever source was last assigned to
                // diySwapSourceType, or the default if none was.
                this.source = diySwapSourceType
                this.duration = duration
            }
        } else {
            TEDiySwapFace().apply {
                this.action = action.id
                this.source = diySwapSourceType
                this.duration = duration
            }
        }
        AnalyticsTracker.getInstance()?.trackBean(diySwap.name, diySwap)
        teDiySwapPool.add(diySwap)
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}
