/*
 * Turns the billing wrapper's purchase and product-detail streams into per-product flows for
 * callers. The purchase flows become Boolean flags that say whether any owned purchase lists a
 * given product id. The detail maps become one ProductDetails flow per id, which emits only once
 * that id's entry is present. Subscription details come from one map and in-app details from
 * another. Error, acknowledge and consume signals are re-exposed from the wrapper unchanged.
 */
package com.mobile.kadian.billing.v5lab.repository

import androidx.lifecycle.LiveData
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.mobile.kadian.billing.v5lab.billing.BillingClientWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The wrapper is not kept as a field; every flow is built from it once, here at construction, and
 * stays cold until collected.
 */
class SubscriptionDataRepository(billingClientWrapper: BillingClientWrapper) {

    /**
     * Re-evaluated on each emitted purchase list; an empty list yields false.
     */
    val hasRenewableBasic: Flow<Boolean> = billingClientWrapper.purchases.map { purchases ->
        purchases.any { it.products.contains(BASIC_SUB) }
    }


    /**
     * Reads the same purchases flow as the subscription flags, not purchasesInApp.
     */
    val hasPrepaidBasic: Flow<Boolean> = billingClientWrapper.purchases.map { purchases ->
        purchases.any { it.products.contains(ONE_WEEK_INAPP) }
    }

    val hasRenewablePremium: Flow<Boolean> = billingClientWrapper.purchases.map { purchases ->
        purchases.any { it.products.contains(PREMIUM_SUB) }
    }

    /**
     * True if any single purchase lists either the month or the year in-app id, so owning just one
     * of them is enough.
     */
    val hasPrepaidPremium: Flow<Boolean> = billingClientWrapper.purchases.map { purchases ->
        purchases.any {
            it.products.contains(ONE_MONTH_INAPP) ||
                    it.products.contains(ONE_YEAR_INAPP)
        }
    }

     /**
      * The filter drops maps that lack the key, so the !! after getOrElse cannot hit a missing
      * key; a collector simply gets nothing until a map containing the key arrives. For example,
      * an emitted map holding only the monthly entry is skipped here but passes through
      * premiumProductDetails.
      */
     val basicProductDetails: Flow<ProductDetails> = billingClientWrapper.productWithProductDetails.filter {
        it.containsKey(BASIC_SUB)
    }.map { productWithProductDetails ->
        productWithProductDetails.getOrElse(BASIC_SUB) { null }!!
    }

    val premiumProductDetails: Flow<ProductDetails> = billingClientWrapper.productWithProductDetails.filter {
        it.containsKey(PREMIUM_SUB)
    }.map { productWithProductDetails ->
        productWithProductDetails.getOrElse(PREMIUM_SUB) { null }!!
     }

    val bestProductDetails: Flow<ProductDetails> =
        billingClientWrapper.productWithProductDetails.filter {
            it.containsKey(BEST_SUB)
        }.map { productWithProductDetails ->
            productWithProductDetails.getOrElse(BEST_SUB) { null }!!

        }

    val threeDaysFreeProductDetails: Flow<ProductDetails> =
        billingClientWrapper.productWithProductDetails.filter {
            it.containsKey(THREE_DAY_FREE_SUB)
        }.map { productWithProductDetails ->
            productWithProductDetails.getOrElse(THREE_DAY_FREE_SUB) { null }!!
        }

    val quarterProductDetails: Flow<ProductDetails> =
        billingClientWrapper.productWithProductDetails.filter {
            it.containsKey(QUARTER_SUB)
        }.map { productWithProductDetails ->
            productWithProductDetails.getOrElse(QUARTER_SUB) { null }!!

        }

    /**
     * The in-app detail flows read productWithProductInAppDetails, a separate map from the
     * subscription details.
     */
    val weekInAppProductDetails: Flow<ProductDetails> =
        billingClientWrapper.productWithProductInAppDetails.filter {
            it.containsKey(ONE_WEEK_INAPP)
        }.map { productWithProductDetails ->
            productWithProductDetails.getOrElse(ONE_WEEK_INAPP) { null }!!

        }

    val monthInAppProductDetails: Flow<ProductDetails> =
        billingClientWrapper.productWithProductInAppDetails.filter {
            it.containsKey(ONE_MONTH_INAPP)
        }.map { productWithProductDetails ->
            productWithProductDetails.getOrElse(ONE_MONTH_INAPP) { null }!!
        }

    val yearInAppProductDetails: Flow<ProductDetails> =
        billingClientWrapper.productWithProductInAppDetails.filter {
            it.containsKey(ONE_YEAR_INAPP)
        }.map { productWithProductDetails ->
            productWithProductDetails.getOrElse(ONE_YEAR_INAPP) { null }!!
        }

    /**
     * Each error map is passed through as emitted, keyed by an Int code with a String message.
     */
    val billingConnectionError: Flow<Map<Int, String>> = billingClientWrapper.billingConnectionError
    val purchaseSubUpdateError: Flow<Map<Int, String>> = billingClientWrapper.purchaseSubUpdateError
    val purchaseInAppUpdateError: Flow<Map<Int, String>> = billingClientWrapper.purchaseInAppUpdateError

    val purchases: Flow<List<Purchase>> = billingClientWrapper.purchases
    val purchasesInApp: Flow<List<Purchase>> = billingClientWrapper.purchasesInApp

    val isNewPurchaseAcknowledged: Flow<Boolean> = billingClientWrapper.isNewPurchaseAcknowledged
    val isNewPurchaseConsumed: Flow<Boolean> = billingClientWrapper.isNewPurchaseConsumed
    /**
     * LiveData form of the acknowledgement signal, for observers that do not collect flows.
     */
    val isNewPurchaseAcknowledgedL: LiveData<Boolean> = billingClientWrapper.isNewPurchaseAcknowledgedL

    /**
     * These ids are compared with Purchase.products entries and with the keys of the detail maps.
     */
    companion object {
        private const val BASIC_SUB = "subscription_week"
        private const val PREMIUM_SUB = "subscription_monthly"
        private const val BEST_SUB = "subscription_one_year"
        private const val THREE_DAY_FREE_SUB = "subscription_monthly_discount"
        private const val QUARTER_SUB = "subscription_quarter"
        private const val ONE_WEEK_INAPP = "membership_one_week"
        private const val ONE_MONTH_INAPP = "membership_one_monthly"
        private const val ONE_YEAR_INAPP = "membership_one_year"
    }
}
