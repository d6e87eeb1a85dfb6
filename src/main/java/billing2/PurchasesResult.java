/*
 * Value class pairing a BillingResult with a raw List of purchases, both checked non-null at
 * construction. Equality, hashing and toString are defined over the two fields.
 * BillingExtensionsKt.queryPurchases builds one from each query callback and completes its
 * deferred with it.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchasesResult {
    private final BillingResult billingResult;
    private final List purchasesList;

    /**
     * Both arguments go through Intrinsics.checkNotNullParameter, unlike PurchaseHistoryResult, where the list is unchecked.
     */
    public PurchasesResult(BillingResult stateResult, List purList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateResult, "billingResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purList, "purchasesList");
        billingResult = stateResult;
        purchasesList = purList;
    }

    /** The list of purchases. */
    public final List getPurchasesList() {
        return this.purchasesList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PurchasesResult)) {
            return false;
        } else {
            // billingResult is compared first, and the lists are compared only when the results
            // match.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(billingResult, ((PurchasesResult)other).billingResult)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(purchasesList, ((PurchasesResult)other).purchasesList)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Neither field can be null after construction, so no null branch is needed; for example,
        // resultHash 3 and listHash 4 give 3 * 31 + 4 = 97.
        return billingResult.hashCode() * 31 + purchasesList.hashCode();
    }

    @Override
    public String toString() {
        return "PurchasesResult(billingResult=" + billingResult + ", purchasesList=" + purchasesList + ")";
    }
}
