/*
 * Maps each purchase list to whether it holds an auto-renewing "subscription_monthly" purchase.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class MonthlySubscriptionActiveFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<List<Purchase>> {
    override suspend fun emit(value: List<Purchase>) {
        // An empty list emits false, and so does a lone monthly purchase whose isAutoRenewing is
        // false.
        downstream.emit(value.any {
            it.products.contains("subscription_monthly") &&
                    it.isAutoRenewing
        })
    }
}
