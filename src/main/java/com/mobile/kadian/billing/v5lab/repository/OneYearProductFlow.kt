/*
 * Turns a flow of product-details maps into a flow holding only the one-year entry, and does this
 * lazily on each collect.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OneYearProductFlow(
    private val source: Flow<Map<String, ProductDetails?>>
) : Flow<ProductDetails> {

    override suspend fun collect(collector: FlowCollector<ProductDetails>) {
        // Each collect runs a new upstream collection through a new OneYearProductCollector, so no
        // state is shared between collectors.
        source.collect(OneYearProductCollector(collector))
    }
}
