/*
 * Gives screens a view model over the app-wide BillingClientLifecycle. The init block takes the
 * lifecycle and its product price, purchase history and combo LiveData from App, so the public
 * fields expose the lifecycle's own holders. buyBasePlans passes a product id to the lifecycle's
 * subscribe or buy, depending on the product type it reports. The private helpers build
 * single-product BillingFlowParams around an offer token, optionally with a subscription update
 * keyed by an old purchase token. Others choose offers by lowest phase price or by tag.
 */
package com.mobile.kadian.billing.v5

import product.ProductPrice

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryRecord
import com.mobile.kadian.App
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.HomeDialogVipBean
import com.mobile.kadian.ui.viewmodel.EventLiveData
import com.mobile.kadian.util.SafeMutableLiveData

class BillingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Comes from App in init, and purchases started by buyBasePlans go through it.
     */
    private val billingClientLifecycle: BillingClientLifecycle

    val productsWithProductDetails: SingleLiveEvent<Map<String, List<ProductPrice>>?>

    val productsSubWithProductDetails: SafeMutableLiveData<Map<String, ProductPrice>>

    val productsInAppWithProductDetails: SafeMutableLiveData<Map<String, ProductPrice>>

    val purchaseHistoryRecords: EventLiveData<List<PurchaseHistoryRecord>?>

    val comboBeansLiveData: SafeMutableLiveData<List<ComboBeans.ComboBean>?>
    val comboBeansCoinLiveData: SafeMutableLiveData<List<ComboBeans.ComboBean>?>
    val comboBeansVideoAnimeLiveData: SafeMutableLiveData<List<ComboBeans.ComboBean>?>
    val comboBeansPhotoAlbumLiveData: SafeMutableLiveData<List<ComboBeans.ComboBean>?>

    /**
     * Unlike the fields above, these two fields and openPlayStoreSubscriptionsEvent are created by
     * each view model, so values set on them are not seen by other instances.
     */
    val lowerCombos = SafeMutableLiveData<HomeDialogVipBean>()
    val currentPopCombo = SafeMutableLiveData<ComboBeans.ComboBean>()

    val openPlayStoreSubscriptionsEvent = SingleLiveEvent<String?>()

    /**
     * Shares the billing state held by the application's BillingClientLifecycle.
     */
    init {
        // The cast throws ClassCastException unless the Application is App, so this view model
        // only works under that application class.
        val application = application as App
        this.billingClientLifecycle = application.billingClientLifecycle
        this.productsWithProductDetails =
            application.billingClientLifecycle.productsWithProductDetails
        productsSubWithProductDetails =
            application.billingClientLifecycle.productsSubWithProductDetails
        productsInAppWithProductDetails =
            application.billingClientLifecycle.productsInAppWithProductDetails
        this.purchaseHistoryRecords =
            application.billingClientLifecycle.purchaseHistoryRecords
        comboBeansLiveData= application.billingClientLifecycle.comboBeansLiveData
        comboBeansCoinLiveData= application.billingClientLifecycle.comboBeansCoinLiveData
        comboBeansVideoAnimeLiveData= application.billingClientLifecycle.comboBeansVideoAnimeLiveData
        comboBeansPhotoAlbumLiveData = application.billingClientLifecycle.comboBeansPhotoAlbumLiveData
    }

    private fun billingFlowParamsBuilder(productDetails: ProductDetails, offerToken: String):
            BillingFlowParams {
        // Builds params for exactly one product, with the offer token choosing which of its
        // subscription offers is bought.
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).setOfferToken(offerToken).build()
            )
        ).build()
    }

    private fun upDowngradeBillingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String,
        oldToken: String
    ): BillingFlowParams {
        // Same single-product params as billingFlowParamsBuilder, plus SubscriptionUpdateParams
        // that name oldToken as the purchase being replaced.
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).setOfferToken(offerToken).build()
            )
        ).setSubscriptionUpdateParams(
            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldToken).setReplaceProrationMode(5).build()
        ).build()
    }

    /**
     * Returns the token of the offer with the lowest priced phase, or an empty string.
     *
     * @param offerDetails List<ProductDetails.SubscriptionOfferDetails>
     */
    private fun leastPricedOfferToken(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>
    ): String {
        var offerToken = ""
        if (!offerDetails.isNullOrEmpty()) {
            // Starts at Int.MAX_VALUE so that any cheaper phase replaces it.
            var leastPrice = Int.MAX_VALUE
            for (offer in offerDetails) {
                for (pricingPhase in offer.pricingPhases.pricingPhaseList) {
                    // Every phase of every offer is compared, and strict less-than keeps the
                    // earlier offer on a tie. Example: offer A has phases 0 and 4990000 and offer
                    // B has phase 2990000. A's 0 is kept because nothing after it is lower, so A's
                    // token is returned.
                    if (pricingPhase.priceAmountMicros < leastPrice) {
                        leastPrice = pricingPhase.priceAmountMicros.toInt()
                        offerToken = offer.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    private fun openProductPlayStoreSubscriptions(skuId: String) {
        openPlayStoreSubscriptionsEvent.postValue(skuId)
    }

    fun openSubscriptionPageOnGooglePlay() {
    }

    fun openPlayStoreSubscriptions() {
    }

    /**
     * Retrieve the offers that match the given tag.
     *
     * @param offerDetails SubscriptionOfferDetails
     */
    private fun retrieveEligibleOffers(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
        tag: String
    ): List<ProductDetails.SubscriptionOfferDetails> {
        // Keeps only the offers whose tags contain tag, in their original order. An empty input
        // gives an empty result.
        return offerDetails.filter { it.offerTags.contains(tag) }
    }


    fun buyBasePlans(activity: Activity, sku: String?) {
        // A null sku returns without starting any purchase. A type that matches neither SUBS nor
        // INAPP below also does nothing.
        if (sku == null) return
        // The lifecycle's productType decides the route: SUBS products go through subscribe and
        // INAPP products through buy.
        val type = billingClientLifecycle.productType(sku)
        if (type == BillingClient.ProductType.SUBS) {
            billingClientLifecycle.subscribe(activity, sku)
        } else if (type == BillingClient.ProductType.INAPP) {
            billingClientLifecycle.buy(activity, sku)
        }
    }

    companion object {
        const val TAG = "BillingViewModel"
    }
}
