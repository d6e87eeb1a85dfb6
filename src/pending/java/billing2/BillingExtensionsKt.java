/*
 * Wraps BillingClient callbacks as suspend-style functions. Each function creates a
 * CompletableDeferred and passes the params plus a listener to the client. The listener packs the
 * callback's BillingResult and list into a PurchaseHistoryResult or a PurchasesResult and
 * completes the deferred with it. The function returns the deferred's f(continuation).
 */
package billing2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract class BillingExtensionsKt {
    public static final Object queryPurchaseHistory(BillingClient client, QueryPurchaseHistoryParams params, Continuation continuation) {
        // A null parent Job leaves the deferred unattached to any enclosing job.
        final kotlinx.coroutines.CompletableDeferred purchaseHistoryResponseJob = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        client.h(params, new PurchaseHistoryResponseListener() {
            @Override
            public final void onPurchaseHistoryResponse(BillingResult billingResult, List records) {
                kotlin.jvm.internal.Intrinsics.c(billingResult);
                PurchaseHistoryResult result = new PurchaseHistoryResult(billingResult, records);
                // Only the first complete takes effect; a second callback would get false back and
                // leave the first result in place.
                purchaseHistoryResponseJob.complete(result);
            }
        });
        return purchaseHistoryResponseJob.f(continuation);
    }

    public static final Object queryPurchases(BillingClient client, QueryPurchasesParams params, Continuation continuation) {
        final kotlinx.coroutines.CompletableDeferred queryPurchasesResponseJob = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        client.i(params, new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
                kotlin.jvm.internal.Intrinsics.c(billingResult);
                // Here both arguments go through Intrinsics.c, while the history listener passes
                // only the BillingResult. This matches PurchasesResult rejecting a null list and
                // PurchaseHistoryResult accepting one.
                kotlin.jvm.internal.Intrinsics.c(purchases);
                PurchasesResult purchasesResult = new PurchasesResult(billingResult, purchases);
                queryPurchasesResponseJob.complete(purchasesResult);
            }
        });
        return queryPurchasesResponseJob.f(continuation);
    }
}
