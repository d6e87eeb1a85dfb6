/*
 * Emits the "membership_one_week" entry of each map downstream; a map lacking that key throws
 * NullPointerException, which ends the collection.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

class WeekOneProductCollector(private val collector: FlowCollector<ProductDetails>): FlowCollector<Map<String, ProductDetails>> {
    override suspend fun emit(value: Map<String, ProductDetails>) {
        collector.emit(value["membership_one_week"]!!)
    }
}
