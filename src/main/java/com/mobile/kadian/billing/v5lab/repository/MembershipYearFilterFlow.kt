/*
 * Wraps an upstream flow of product-details maps so that collecting it forwards only maps holding
 * "membership_one_year", and each collect call subscribes to the upstream anew.
 */
package com.mobile.kadian.billing.v5lab.repository

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MembershipYearFilterFlow(private val flow: Flow<Map<String, ProductDetails>>): Flow<Map<String, ProductDetails>> {
    override suspend fun collect(collector: FlowCollector<Map<String, ProductDetails>>) {
        flow.collect(MembershipYearFilterCollector(collector))
    }
}
