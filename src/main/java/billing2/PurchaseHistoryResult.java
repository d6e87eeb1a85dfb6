/*
 * Value class pairing a required BillingResult with a raw List of purchase history records that
 * may be null. Equality, hashing and toString are all defined over both fields. Because the result
 * is checked non-null at construction, hashCode can call billingResult.hashCode() directly, while
 * the list needs its own null branch. BillingExtensionsKt.queryPurchaseHistory builds one from
 * each history callback and completes its deferred with it.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchaseHistoryResult {
    private final BillingResult billingResult;
    private final List purchaseHistoryRecordList;

    /**
     * billingResult goes through Intrinsics.checkNotNullParameter, but records does not and may be null.
     */
    public PurchaseHistoryResult(BillingResult stateResult, List records) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateResult, "billingResult");
        billingResult = stateResult;
        purchaseHistoryRecordList = records;
    }

    public final List getPurchaseHistoryRecordList() {
        return this.purchaseHistoryRecordList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PurchaseHistoryResult)) {
            return false;
        } else {
            // Fields are compared in order, billingResult first, each through Intrinsics.areEqual.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(billingResult, ((PurchaseHistoryResult)other).billingResult)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(purchaseHistoryRecordList, ((PurchaseHistoryResult)other).purchaseHistoryRecordList)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is computed as 31 * resultHash + listHash; for example, resultHash 2 and
        // listHash 5 give 67.
        int result = billingResult.hashCode() * 31;
        int recordsHash;
        // A null list contributes 0, so with resultHash 2 the hash is 62. This agrees with equals,
        // since areEqual treats two null lists as equal.
        if (purchaseHistoryRecordList == null) {
            recordsHash = 0;
        } else {
            recordsHash = purchaseHistoryRecordList.hashCode();
        }
        return result + recordsHash;
    }

    @Override
    public String toString() {
        return "PurchaseHistoryResult(billingResult=" + billingResult + ", purchaseHistoryRecordList=" + purchaseHistoryRecordList + ")";
    }
}
