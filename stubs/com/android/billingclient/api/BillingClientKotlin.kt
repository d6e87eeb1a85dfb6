/*
 * Stands in for billing-ktx (com.android.billingclient:billing-ktx), which no registry here
 * serves: the suspending forms of BillingClient's purchase queries, each completed by the
 * listener of the matching async call of the real billing library.
 */
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

/** What queryPurchaseHistoryAsync reported; the record list is null when Play gave none. */
data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?,
)

/** What queryPurchasesAsync reported. */
data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>,
)

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult {
    val result = CompletableDeferred<PurchaseHistoryResult>()
    queryPurchaseHistoryAsync(params) { billingResult, records ->
        result.complete(PurchaseHistoryResult(billingResult, records))
    }
    return result.await()
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val result = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(params) { billingResult, purchases ->
        result.complete(PurchasesResult(billingResult, purchases))
    }
    return result.await()
}
