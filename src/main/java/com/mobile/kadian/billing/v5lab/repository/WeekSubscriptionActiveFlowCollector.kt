/*
 * Maps each purchase list to whether some "subscription_week" purchase has auto-renewal off.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class WeekSubscriptionActiveFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<List<Purchase>> {
    override suspend fun emit(value: List<Purchase>) {
        // An empty list emits false, and so does a lone week purchase whose isAutoRenewing is
        // true.
        downstream.emit(value.any {
            !it.isAutoRenewing &&
                    it.products.contains("subscription_week")
        })
    }
}
