/*
 * Maps an upstream flow of purchase lists to a Boolean flow, emitting exactly one value per list
 * through WeekAutoRenewCollector.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeekAutoRenewFlow(private val flow: Flow<List<Purchase>>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(WeekAutoRenewCollector(collector))
    }
}
