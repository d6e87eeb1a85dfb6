/*
 * Runs one-off in-app purchases through the Play Billing library for the given activity. The
 * constructor builds and connects a BillingClient, and the setup callback records whether the
 * connection came up. handleAfterQuery then either queries the product id and launches the
 * purchase flow, or rebuilds the connection if setup never succeeded. Finished purchases arrive in
 * onPurchasesUpdated, which reports each one to the GooglePayListener and then consumes its token.
 */
package com.mobile.kadian.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class FaceMagicPay implements PurchasesUpdatedListener {
    private BillingClient billingClient;
    private Activity activity;
    private GooglePayListener googlePayListener;
    /**
     * Set only by the setup callback in initialize; it stays false until the asynchronous
     * connection reports OK, so a call made right after construction sees false.
     */
    private boolean isInitSuccess = false;

    public FaceMagicPay(Activity activity, GooglePayListener googlePayListener) {
        this.activity = activity;
        this.googlePayListener = googlePayListener;
        initialize(false,null);
    }

    public void handleAfterQuery(String id) {
        // When setup has not succeeded, a fresh client is built and connected instead, and no
        // query is made on this call.
        if(!isInitSuccess){
            initialize(true,id);
        }else{
            querySkuDetails(id);
        }
    }

    /**
     * Consumes the purchase so the same in-app product can be bought again; a blank token returns
     * without contacting the billing service.
     */
    void handlePurchase(String purchaseToken) {
        if (Utils.isBlank(purchaseToken)) {
            return;
        }
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                billingResult.getResponseCode();
            }
        };

        if (billingClient != null) {
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    public void initialize(boolean isSecondRequest,String orderId) {
        // Each call replaces billingClient with a new client, and setListener(this) routes its
        // purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any non-OK setup result clears the flag; a later disconnect leaves it as it was.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isInitSuccess = true;
                } else {
                    isInitSuccess = false;
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a non-null list is handled, so cancelled or failed purchases
        // produce no callback.
        if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                && purchases != null) {
            for (Purchase purchase : purchases) {
                // Purchases that are still pending are skipped, so they are neither reported nor
                // consumed here.
                if (purchase != null && googlePayListener != null
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // The listener is told before consumption is requested, and consumption is not
                    // awaited.
                    googlePayListener.onPaySuccess(purchase);
                    Log.e("googlePayListener","onPurchasesUpdated: "+purchase.toString());
                    handlePurchase(purchase.getPurchaseToken());
                }
            }
        }
    }

    // 查询与sku一致的商品详细信息
    public void querySkuDetails(String id) {

        List<String> skuList = new ArrayList<>();
        // A null or empty id sends no request and opens no purchase flow.
        if (!TextUtils.isEmpty(id)) {
            skuList.add(id);

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {

                            // Only the first SkuDetails is used, since the list was built from a
                            // single id; an empty result launches nothing.
                            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                                billingClient.launchBillingFlow(activity, flowParams);
                            }

                        }
                    });
        }
    }

    public interface GooglePayListener {
        /**
         * Called once for each purchase in the PURCHASED state, before its token is consumed.
         */
        void onPaySuccess(Purchase purchase);
    }
}
