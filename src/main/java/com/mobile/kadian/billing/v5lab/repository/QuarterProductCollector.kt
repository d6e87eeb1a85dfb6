/*
 * For each map emitted upstream, passes the details stored under "subscription_quarter" to the
 * wrapped collector, one emission per map.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

class QuarterProductCollector(
    private val downstream: FlowCollector<ProductDetails>
) : FlowCollector<Map<String, ProductDetails?>> {

    override suspend fun emit(value: Map<String, ProductDetails?>) {
        // If the key is absent or maps to null, !! throws NullPointerException and collection
        // ends.
        downstream.emit(value["subscription_quarter"]!!)
    }
}
