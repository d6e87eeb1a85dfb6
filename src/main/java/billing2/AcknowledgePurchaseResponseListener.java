/*
 * Callback interface receiving the BillingResult of an acknowledge call.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgePurchaseResponseListener {
    public void onAcknowledgePurchaseResponse(BillingResult result) ;
}
