/*
 * Narrows a flow of product-details maps to one ProductDetails per map, for the yearly membership
 * key.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MembershipOneYearFlow(
    private val upstream: Flow<Map<String, ProductDetails>>
) : Flow<ProductDetails> {
    override suspend fun collect(collector: FlowCollector<ProductDetails>) {
        // Each collect call subscribes upstream anew through a fresh wrapping collector.
        upstream.collect(MembershipOneYearFlowCollector(collector))
    }
}
