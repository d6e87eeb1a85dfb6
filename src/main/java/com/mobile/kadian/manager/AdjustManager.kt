/*
 * Sends named events to the Adjust SDK, optionally with revenue and currency; any exception thrown
 * while building or tracking is swallowed, so callers never see tracking failures.
 */
package com.mobile.kadian.manager

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object AdjustManager {

    fun onEvent(
        code: String
    ){
        try {
            Adjust.trackEvent(AdjustEvent(code))
        } catch (e: Exception){ }
    }

    fun onEventPurchase(
        code: String, revenue: Double, currency: String, orderId: String
    ){
        try {
            val event = AdjustEvent(code)
            event.setRevenue(revenue, currency)
            Adjust.trackEvent(event)
        } catch (e: Exception){ }
    }
}
