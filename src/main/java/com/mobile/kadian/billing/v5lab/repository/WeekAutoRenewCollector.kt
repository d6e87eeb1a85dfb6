/*
 * Turns each purchase list into one Boolean: true when any purchase lists "subscription_week" and
 * is auto-renewing, otherwise false, including for an empty list.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class WeekAutoRenewCollector(private val collector: FlowCollector<Boolean>): FlowCollector<List<Purchase>> {
    override suspend fun emit(value: List<Purchase>) {
        collector.emit(value.any { purchase ->
            purchase.products.contains("subscription_week") && purchase.isAutoRenewing
        })
    }
}
