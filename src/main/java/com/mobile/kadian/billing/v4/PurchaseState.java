/*
 * Lists the outcomes a purchase or subscription can be reported in.
 */
package com.mobile.kadian.billing.v4;

public enum PurchaseState {
    PurchasedSuccessfully, Canceled, Refunded, SubscriptionExpired
}
