/*
 * Callback receiving a BillingResult and a raw list.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesUpdatedListener {
    public void onPurchasesUpdated(BillingResult stateResult, List list);
}
