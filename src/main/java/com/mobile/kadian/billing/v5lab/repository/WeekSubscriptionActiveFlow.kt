/*
 * Turns a flow of purchase lists into a Boolean flow, one value per list, via its collector.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeekSubscriptionActiveFlow(
    private val upstream: Flow<List<Purchase>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is cached, so each collector triggers its own upstream collection.
        upstream.collect(WeekSubscriptionActiveFlowCollector(collector))
    }
}
