/*
 * Callback pair: one method takes a setup BillingResult, the other signals disconnection.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

public interface BillingStateListener {
    public void onBillingSetupFinished(BillingResult stateResult);

    public void onBillingServiceDisconnected() ;
}
