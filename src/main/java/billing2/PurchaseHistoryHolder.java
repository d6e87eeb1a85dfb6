/*
 * Immutable pair of a BillingResult and a raw List of history records. The constructor stores both
 * references as given, with no null checks and no copying, and the two getters return them
 * unchanged.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchaseHistoryHolder {
    private final List purchaseHistoryRecords;
    private final BillingResult billingResult;

    public PurchaseHistoryHolder(BillingResult stateResult, List records) {
        purchaseHistoryRecords = records;
        billingResult = stateResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final List getPurchaseHistoryRecords() {
        return this.purchaseHistoryRecords;
    }
}
