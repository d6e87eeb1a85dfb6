package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesResponseListener {
    /**
     * Receives the BillingResult and the purchases list of a purchases query.
     */
    public void onQueryPurchasesResponse(BillingResult result, List purchases);
}
