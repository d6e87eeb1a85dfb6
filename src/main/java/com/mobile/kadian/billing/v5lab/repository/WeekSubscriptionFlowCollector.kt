/*
 * Forwards the "subscription_week" entry of each received map downstream.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

class WeekSubscriptionFlowCollector(
    private val downstream: FlowCollector<ProductDetails>
) : FlowCollector<Map<String, ProductDetails>> {
    override suspend fun emit(value: Map<String, ProductDetails>) {
        // A map missing this key throws NullPointerException and ends collection.
        downstream.emit(value["subscription_week"]!!)
    }
}
