/*
 * Passes a product-details map downstream only when it contains the "membership_one_week" key; any
 * other map is dropped without emitting anything.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

class MembershipWeekFilterCollector<T>(private val collector: FlowCollector<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        if((value as Map<String, ProductDetails>).containsKey("membership_one_week")) {
            collector.emit(value)
        }
    }
}
