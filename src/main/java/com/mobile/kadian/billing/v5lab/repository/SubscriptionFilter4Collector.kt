/*
 * Decorates a FlowCollector: each upstream value must pass a key check before it reaches the
 * wrapped collector, and rejected values are dropped silently.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * The repository's fourth subscription filter (threeDaysFreeProductDetails): passes on only the
 * maps that hold the three-days-free product, "subscription_monthly_discount".
 */
class SubscriptionFilter4Collector<T>(private val collector: FlowCollector<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be maps, and anything else throws ClassCastException.
        if((value as Map<String, ProductDetails>).containsKey("subscription_monthly_discount")) {
            collector.emit(value)
        }
    }
}
