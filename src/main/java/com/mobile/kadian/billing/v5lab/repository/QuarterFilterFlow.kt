/*
 * Wraps an upstream flow of product-details maps so that collecting it forwards only maps holding
 * "subscription_quarter", via QuarterFilterCollector, subscribing upstream on each collect.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuarterFilterFlow(private val flow: Flow<Map<String, ProductDetails>>): Flow<Map<String, ProductDetails>> {
    override suspend fun collect(collector: FlowCollector<Map<String, ProductDetails>>) {
        flow.collect(QuarterFilterCollector(collector))
    }
}
