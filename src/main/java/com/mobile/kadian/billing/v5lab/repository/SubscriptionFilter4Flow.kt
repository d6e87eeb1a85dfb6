/*
 * Collects the upstream product-details maps through a SubscriptionFilter4Collector wrapped around
 * the downstream collector, so that collector decides what reaches downstream on each collect
 * call.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionFilter4Flow(private val flow: Flow<Map<String, ProductDetails>>): Flow<Map<String, ProductDetails>> {
    override suspend fun collect(collector: FlowCollector<Map<String, ProductDetails>>) {
        flow.collect(SubscriptionFilter4Collector(collector))
    }
}
