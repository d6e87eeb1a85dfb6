/*
 * Forwards the "membership_one_year" entry of each received map downstream, one emission per map.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

class MembershipOneYearFlowCollector(
    private val downstream: FlowCollector<ProductDetails>
) : FlowCollector<Map<String, ProductDetails>> {
    override suspend fun emit(value: Map<String, ProductDetails>) {
        // A map without this key throws NullPointerException and stops collection.
        downstream.emit(value["membership_one_year"]!!)
    }
}
