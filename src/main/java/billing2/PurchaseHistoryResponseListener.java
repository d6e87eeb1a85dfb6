/*
 * Callback receiving a BillingResult and a raw list of history records.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseHistoryResponseListener {

    public void onPurchaseHistoryResponse(BillingResult result, List records);
}
