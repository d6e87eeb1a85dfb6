/*
 * Narrows each upstream product-details map to its "membership_one_week" ProductDetails by
 * collecting through WeekOneProductCollector, one output per input map.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeekOneProductFlow(private val flow: Flow<Map<String, ProductDetails>>): Flow<ProductDetails> {
    override suspend fun collect(collector: FlowCollector<ProductDetails>) {
        flow.collect(WeekOneProductCollector(collector))
    }
}
