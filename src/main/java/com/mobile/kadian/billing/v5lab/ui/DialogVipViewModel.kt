/*
 * Ties the billing wrapper and the subscription repository to one view model lifetime. The wrapper
 * is built first and handed to the repository, so every exposed flow reads from the same store
 * connection. The mapped and combined flows are cold views over those sources and do nothing until
 * collected. The connection starts in init, once all fields exist, and ends in onCleared. buy
 * chooses between an in-app launch, a plain subscription launch and a replacement launch, then
 * hands the parameters to the wrapper.
 */
package com.mobile.kadian.billing.v5lab.ui

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.mobile.kadian.billing.v5lab.billing.BillingClientWrapper
import com.mobile.kadian.billing.v5lab.repository.SubscriptionDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import state.ProductState

/**
 * The view model of the pay screens built on [BillingClientWrapper]: it opens the store connection
 * when created, exposes the products for sale, the purchases and the errors as flows, and starts
 * a purchase with [buy]. The connection is closed when the view model is cleared.
 */
class DialogVipViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Public so screens can use the same wrapper; the repository below depends on it, so it must
     * be declared first.
     */
    val billingClient: BillingClientWrapper = BillingClientWrapper(application)

    private val repo: SubscriptionDataRepository = SubscriptionDataRepository(billingClient)

    /** True while the store connection is set up, false after a failure or a disconnect. */
    val billingConnectionState = MutableLiveData<Boolean>()

    /** The response code and message of a failed connection set-up. */
    val billingConnectionError = MutableLiveData<Map<Int, String>>()

    /**
     * The subscriptions offered: the monthly one first, then the weekly and yearly ones; the
     * selected one is the monthly discount (three days free) subscription. Each is null until the
     * store has returned its details.
     */
    val productsForSaleFlows: Flow<ProductState> = billingClient.productWithProductDetails.map { details ->
        ProductState(
            details[BillingClientWrapper.PREMIUM_SUB],
            details[BillingClientWrapper.BASIC_SUB],
            details[BillingClientWrapper.BEST_SUB],
            details[BillingClientWrapper.THREE_DAY_FREE_SUB]
        )
    }

    /** The current subscription purchases. */
    val currentPurchasesFlow: Flow<List<Purchase>> = repo.purchases

    /** The current in-app (one-time) purchases. */
    val currentPurchasesInAppFlow: Flow<List<Purchase>> = repo.purchasesInApp

    /** Whether the latest subscription purchase was acknowledged. */
    val currentNewPurchaseAcknowledged: Flow<Boolean> = repo.isNewPurchaseAcknowledged

    /** The handling of the latest purchase: subscription acknowledged, in-app product consumed. */
    val currentNewPurchaseHandle: Flow<MainState> = combine(
        repo.isNewPurchaseAcknowledged,
        repo.isNewPurchaseConsumed
    ) { acknowledged, consumed ->
        MainState(isNewPurchaseAcknowledged = acknowledged, isNewPurchaseConsumed = consumed)
    }

    /** The result codes of the latest purchase updates, for subscriptions and in-app products. */
    val purchaseUpdateError: Flow<MainState> = combine(
        repo.purchaseSubUpdateError,
        repo.purchaseInAppUpdateError
    ) { subErrors, inAppErrors ->
        MainState(
            purchaseSubUpdateError = subErrors.ifEmpty { null },
            purchaseInAppUpdateError = inAppErrors.ifEmpty { null }
        )
    }

    /**
     * Must stay below the LiveData declarations: property initializers and init run in source
     * order, so moving it up would pass null holders.
     */
    init {
        billingClient.startBillingConnection(billingConnectionState, billingConnectionError)
    }

    /**
     * Starts the purchase of [productDetails]. A subscription uses the cheapest offer carrying
     * [tag] (the base plan when no offer has it); when [currentPurchases] holds exactly one other
     * subscription, the new one replaces it. A product without subscription offers is bought as
     * an in-app product.
     */
    fun buy(
        productDetails: ProductDetails,
        currentPurchases: List<Purchase>?,
        activity: Activity,
        tag: String
    ) {
        val offers = productDetails.subscriptionOfferDetails
        // One-time products have no subscription offers, so a null or empty list sends them down
        // the in-app path without an offer token.
        if (offers.isNullOrEmpty()) {
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).build()
                )
            ).build()
            billingClient.launchBillingFlow(activity, params, BillingClient.ProductType.INAPP)
            return
        }
        // When no offer carries tag, every offer is a candidate; since offers is non-empty here,
        // the candidate list is never empty.
        val eligible = retrieveEligibleOffers(offers, tag).ifEmpty { offers }
        val offerToken = leastPricedOfferToken(eligible)
        // Purchases of other products; stays null when the caller has no purchase list.
        val others = currentPurchases?.filter { !it.products.contains(productDetails.productId) }
        // Replacement happens only when the user holds exactly one purchase and it is another
        // product. Example: [weekly] while buying monthly gives others=[weekly], so weekly is
        // replaced. [monthly] while buying monthly gives others=[], and [weekly, yearly] fails the
        // size check; both give a plain launch.
        val params = if (others != null && others.size == 1 && currentPurchases.size == 1) {
            upDowngradeBillingFlowParamsBuilder(productDetails, offerToken, others[0].purchaseToken)
        } else {
            billingFlowParamsBuilder(productDetails, offerToken)
        }
        billingClient.launchBillingFlow(activity, params, BillingClient.ProductType.SUBS)
    }

    private fun retrieveEligibleOffers(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
        tag: String
    ): List<ProductDetails.SubscriptionOfferDetails> {
        // Tags match exactly and case-sensitively, so an offer without tags never passes.
        return offerDetails.filter { it.offerTags.contains(tag) }
    }

    /**
     * Returns the token of the offer that owns the single cheapest pricing phase, not the cheapest
     * total. Example: offer A with phases 0 (trial) and 9990000 micros beats offer B with one
     * 4990000 phase, because 0 is lowest. Ties keep the earlier offer, since the comparison is
     * strict.
     */
    private fun leastPricedOfferToken(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>
    ): String {
        // Stays empty only if no offer has any pricing phase; buy never passes an empty list.
        var offerToken = ""
        var leastPrice = Long.MAX_VALUE
        for (offer in offerDetails) {
            for (pricingPhase in offer.pricingPhases.pricingPhaseList) {
                if (pricingPhase.priceAmountMicros < leastPrice) {
                    leastPrice = pricingPhase.priceAmountMicros
                    offerToken = offer.offerToken
                }
            }
        }
        return offerToken
    }

    private fun billingFlowParamsBuilder(productDetails: ProductDetails, offerToken: String): BillingFlowParams {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).setOfferToken(offerToken).build()
            )
        ).build()
    }

    /**
     * Swaps the old subscription, named by its purchase token, for the new one;
     * IMMEDIATE_AND_CHARGE_FULL_PRICE makes the change take effect at once and charges the full
     * new price.
     */
    private fun upDowngradeBillingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String,
        oldToken: String
    ): BillingFlowParams {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).setOfferToken(offerToken).build()
            )
        ).setSubscriptionUpdateParams(
            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldToken)
                .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                .build()
        ).build()
    }

    /**
     * Closes the connection opened in init before the view model is torn down, so the client does
     * not outlive it.
     */
    override fun onCleared() {
        billingClient.terminateBillingConnection()
        super.onCleared()
    }
}
