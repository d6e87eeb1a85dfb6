/*
 * Forwards the "membership_one_monthly" entry of each received map downstream, one emission per
 * map.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

class MembershipOneMonthlyFlowCollector(
    private val downstream: FlowCollector<ProductDetails>
) : FlowCollector<Map<String, ProductDetails>> {
    override suspend fun emit(value: Map<String, ProductDetails>) {
        // A map lacking this key throws NullPointerException, which ends the collection.
        downstream.emit(value["membership_one_monthly"]!!)
    }
}
