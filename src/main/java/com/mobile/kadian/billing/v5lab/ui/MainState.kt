/*
 * Holds one immutable snapshot of billing UI state: plan ownership and purchase-outcome flags,
 * Play Billing product details for each offered product, the purchase list and three error maps.
 */
package com.mobile.kadian.billing.v5lab.ui

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Every field has a default, so MainState() is an empty starting state and changes go through
 * copy. The Boolean flags are nullable, so null is a third value apart from false. Each error map
 * pairs Int keys with String values.
 */
data class MainState(
    val isNewPurchaseAcknowledged: Boolean? = false,
    val isNewPurchaseConsumed: Boolean? = false,
    val hasRenewableBasic: Boolean? = false,
    val hasPrepaidBasic: Boolean? = false,
    val hasRenewablePremium: Boolean? = false,
    val hasPrepaidPremium: Boolean? = false,
    val basicProductDetails: ProductDetails? = null,
    val premiumProductDetails: ProductDetails? = null,
    val bestProductDetails: ProductDetails? = null,
    val threeDaysFreeProductDetails: ProductDetails? = null,
    val quarterProductDetails: ProductDetails? = null,
    val weekInAppProductDetails: ProductDetails? = null,
    val monthInAppProductDetails: ProductDetails? = null,
    val yearInAppProductDetails: ProductDetails? = null,
    val purchases: List<Purchase>? = null,
    val billingConnectionError: Map<Int, String>? = null,
    val purchaseSubUpdateError: Map<Int, String>? = null,
    val purchaseInAppUpdateError: Map<Int, String>? = null,
)
