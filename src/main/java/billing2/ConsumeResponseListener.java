package billing2;

import com.android.billingclient.api.BillingResult;

/**
 * Callback receiving a consume BillingResult together with a token string.
 */
public interface ConsumeResponseListener {
    public void onConsumeResponse(BillingResult result, String outToken) ;
}
