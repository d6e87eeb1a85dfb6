/*
 * Narrows a flow of product-details maps to one ProductDetails per map, for the monthly membership
 * key.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MembershipOneMonthlyFlow(
    private val upstream: Flow<Map<String, ProductDetails>>
) : Flow<ProductDetails> {
    override suspend fun collect(collector: FlowCollector<ProductDetails>) {
        // Each collect call subscribes upstream anew through a fresh wrapping collector.
        upstream.collect(MembershipOneMonthlyFlowCollector(collector))
    }
}
