/*
 * Passes a product-details map downstream only when it contains the "subscription_quarter" key;
 * any other map is dropped without emitting anything.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

class QuarterFilterCollector<T>(private val collector: FlowCollector<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        if((value as Map<String, ProductDetails>).containsKey("subscription_quarter")) {
            collector.emit(value)
        }
    }
}
