/*
 * Wraps Play Billing so screens get prices, purchases and errors as LiveData. A successful
 * connection starts four queries together: product details, which fill productDetailsMap, owned
 * subscriptions, owned in-app products, and subscription history. buy, subscribe and
 * launchPurchase need those details cached first; until they arrive, these calls post
 * SERVICE_UNAVAILABLE to purchaseError instead of opening the flow. New purchases from
 * onPurchasesUpdated and owned ones from queryPurchases both go through processPurchase. It
 * acknowledges or consumes each one, then posts it to the matching purchased or restored LiveData.
 */
package com.mobile.kadian.billing.v5

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.mobile.kadian.bean.enu.ProductConsumableEnum
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.ui.viewmodel.EventLiveData
import com.mobile.kadian.util.SafeMutableLiveData
import logging.Logger
import product.ProductPrice
import product.PurchaseResult
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's one Play Billing client. Screens add it as a lifecycle observer: it connects on their
 * ON_CREATE, loads product prices and owned purchases, and reports purchases through LiveData.
 * A purchase is only ever reported when Play Billing itself reports it; without the Play service
 * the client never connects and nothing is reported as bought.
 */
class BillingClientLifecycle(private val application: Application) : DefaultLifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    /** In-app products bought now / found owned on connect (after they were consumed). */
    val consumePurchased = SafeMutableLiveData<PurchaseResult>()
    /**
     * Fed by the in-app query at each connection. A product consumed here is not returned by later
     * queries, so one purchase is reported once.
     */
    val consumeRestored = SafeMutableLiveData<PurchaseResult>()

    /** Subscriptions bought now / found active on connect (after they were acknowledged). */
    val subPurchased = SafeMutableLiveData<PurchaseResult>()
    /**
     * Posted on every successful connection while a subscription stays active, because an
     * acknowledged one is reported straight away without a Play call.
     */
    val subRestored = SafeMutableLiveData<PurchaseResult>()

    /** Response code -> debug message, for failures outside the purchase flow. */
    val somethingError = SafeMutableLiveData<Map<Int, String>>()

    /** Response code -> debug message, for a purchase flow that did not end in a purchase. */
    val purchaseError = SafeMutableLiveData<Map<Int, String>>()

    /** True while an in-app purchase is being consumed. */
    val consumePurchasedBoolean = EventLiveData<Boolean>()

    /**
     * Posted after each details answer with every cached product that has a price, both types
     * together. The SUBS and INAPP answers arrive separately, so the first post may hold only one
     * type.
     */
    val productsWithProductDetails = SingleLiveEvent<Map<String, List<ProductPrice>>?>()
    /**
     * Holds only the first price of each product from that type's answer, keyed by product id.
     */
    val productsSubWithProductDetails = SafeMutableLiveData<Map<String, ProductPrice>>()
    val productsInAppWithProductDetails = SafeMutableLiveData<Map<String, ProductPrice>>()
    /**
     * Subscription history only, posted once per connection.
     */
    val purchaseHistoryRecords = EventLiveData<List<PurchaseHistoryRecord>?>()

    val comboBeansLiveData = SafeMutableLiveData<List<ComboBeans.ComboBean>?>()
    val comboBeansCoinLiveData = SafeMutableLiveData<List<ComboBeans.ComboBean>?>()
    val comboBeansVideoAnimeLiveData = SafeMutableLiveData<List<ComboBeans.ComboBean>?>()
    val comboBeansPhotoAlbumLiveData = SafeMutableLiveData<List<ComboBeans.ComboBean>?>()

    /**
     * Keyed by product id, filled by the details callbacks and read by productType and
     * readyDetails. Entries are overwritten, never removed, so details from an earlier connection
     * stay usable.
     */
    private val productDetailsMap = ConcurrentHashMap<String, ProductDetails>()

    /**
     * Null until the first onCreate, and replaced only there.
     */
    private var billingClient: BillingClient? = null

    override fun onCreate(owner: LifecycleOwner) {
        val client = billingClient
        // A ready or still-connecting client is reused, so several screens observing this object
        // share one connection. A disconnected or closed client is replaced here, the only place a
        // reconnect happens.
        if (client != null && (client.isReady || client.connectionState == BillingClient.ConnectionState.CONNECTING)) {
            return
        }
        // Play Billing refuses to build a client without enablePendingPurchases. Pending purchases
        // then reach processPurchase, which skips them until they are PURCHASED.
        val newClient = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient = newClient
        Logger.d("$TAG startConnection")
        newClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.d("$TAG onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // The four queries start together without waiting on each other. Owned purchases may be
        // processed before details arrive, which is why productType falls back to the enum lists.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
            queryPurchases(BillingClient.ProductType.SUBS)
            queryPurchases(BillingClient.ProductType.INAPP)
            queryPurchaseHistory()
        } else {
            // A failed setup leaves billingClient in place but not ready, so purchase calls post
            // SERVICE_UNAVAILABLE until the next onCreate reconnects.
            somethingError.postValue(mapOf(billingResult.responseCode to billingResult.debugMessage))
        }
    }

    /**
     * There is no retry here; the next onCreate finds the client not ready and builds a new one.
     */
    override fun onBillingServiceDisconnected() {
        Logger.d("$TAG onBillingServiceDisconnected")
    }

    /** SUBS or INAPP for a known product, or null when the product is not one of the app's. */
    fun productType(productId: String): String? {
        // Cached details take precedence, and the enums cover ids whose details have not arrived
        // yet. For example, an id listed in ProductSubEnum with nothing cached gives SUBS.
        productDetailsMap[productId]?.let { return it.productType }
        return when {
            ProductSubEnum.values().any { it.ekuId == productId } -> BillingClient.ProductType.SUBS
            ProductConsumableEnum.values().any { it.ekuId == productId } -> BillingClient.ProductType.INAPP
            else -> null
        }
    }

    /** Starts the Play purchase flow for an in-app product. */
    fun buy(activity: Activity, productId: String) {
        val details = readyDetails(productId) ?: return
        launchFlow(
            activity,
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        )
    }

    /** Starts the Play purchase flow for a subscription, on the offer Play lists first. */
    fun subscribe(activity: Activity, productId: String) {
        val details = readyDetails(productId) ?: return
        // Only the first offer Play returns is used; with none, the flow never opens and
        // ITEM_UNAVAILABLE is posted.
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (offerToken == null) {
            purchaseError.postValue(mapOf(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE to "no offer for $productId"))
            return
        }
        launchFlow(
            activity,
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                .setOfferToken(offerToken).build()
        )
    }

    /**
     * A null id does nothing. Any id not typed SUBS goes to buy, including unknown ids, whose
     * missing details make readyDetails post SERVICE_UNAVAILABLE.
     */
    fun launchPurchase(activity: Activity, productId: String?) = productId?.let { if (productType(it) == BillingClient.ProductType.SUBS) subscribe(activity, it) else buy(activity, it) }
    private fun readyDetails(productId: String): ProductDetails? {
        val details = productDetailsMap[productId]
        // Both causes post the same SERVICE_UNAVAILABLE code, with the product id in the message.
        if (billingClient?.isReady != true || details == null) {
            purchaseError.postValue(
                mapOf(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE to "billing not ready for $productId")
            )
            return null
        }
        return details
    }

    private fun launchFlow(activity: Activity, params: BillingFlowParams.ProductDetailsParams) {
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        val result = billingClient?.launchBillingFlow(activity, flowParams) ?: return
        // OK only means the Play sheet opened; the outcome arrives later in onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseError.postValue(mapOf(result.responseCode to result.debugMessage))
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.d("$TAG onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // OK with a null list, a user cancel and any other code all land in purchaseError.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // restored is false, so results go to the purchased LiveData.
            purchases.forEach { processPurchase(it, false) }
        } else {
            purchaseError.postValue(mapOf(billingResult.responseCode to billingResult.debugMessage))
        }
    }

    private fun queryProductDetails() {
        val subs = ProductSubEnum.values().map { it.ekuId }
        val inApp = ProductConsumableEnum.values().map { it.ekuId }
        queryProductDetails(BillingClient.ProductType.SUBS, subs)
        queryProductDetails(BillingClient.ProductType.INAPP, inApp)
    }

    private fun queryProductDetails(type: String, ids: List<String>) {
        val params = QueryProductDetailsParams.newBuilder().setProductList(ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }).build()
        // Play calls this once per type. A failure posts an error and leaves the details cached
        // earlier untouched.
        billingClient?.queryProductDetailsAsync(params) { result, detailsList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                somethingError.postValue(mapOf(result.responseCode to result.debugMessage))
                return@queryProductDetailsAsync
            }
            detailsList.forEach { productDetailsMap[it.productId] = it }
            // Built from the whole cache, so the post after the second answer also includes the
            // products of the first type.
            val prices = productDetailsMap.mapValues { toPrices(it.value) }.filterValues { it.isNotEmpty() }
            productsWithProductDetails.postValue(prices)
            // Built only from this answer; products without a price are left out.
            val firstPrices = detailsList.mapNotNull { d -> toPrices(d).firstOrNull()?.let { d.productId to it } }.toMap()
            if (type == BillingClient.ProductType.SUBS) {
                productsSubWithProductDetails.postValue(firstPrices)
            } else {
                productsInAppWithProductDetails.postValue(firstPrices)
            }
        }
    }

    /**
     * Prices convert micros to currency units: 4990000 micros becomes 4.99.
     */
    private fun toPrices(details: ProductDetails): List<ProductPrice> =
        if (details.productType == BillingClient.ProductType.SUBS) {
            // Returns every pricing phase of the first offer, in Play's order. A trial phase
            // followed by the recurring one gives two entries, and firstPrices keeps the trial.
            details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.map {
                ProductPrice(
                    details.productId, details.title, it.formattedPrice, it.priceAmountMicros / 1000000.0,
                    it.priceCurrencyCode, it.billingCycleCount, it.billingPeriod, it.recurrenceMode
                )
            }.orEmpty()
        } else {
            // With no one-time offer the list is empty, which drops the product from both price
            // maps.
            listOfNotNull(details.oneTimePurchaseOfferDetails?.let {
                ProductPrice(
                    details.productId, details.title, it.formattedPrice, it.priceAmountMicros / 1000000.0,
                    it.priceCurrencyCode, null, null, null
                )
            })
        }

    private fun queryPurchases(type: String) {
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(type).build()
        ) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // restored is true, so results go to the restored LiveData.
                purchases.forEach { processPurchase(it, true) }
            } else {
                somethingError.postValue(mapOf(result.responseCode to result.debugMessage))
            }
        }
    }

    private fun queryPurchaseHistory() {
        billingClient?.queryPurchaseHistoryAsync(
            QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { result, records ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseHistoryRecords.postValue(records)
            } else {
                somethingError.postValue(mapOf(result.responseCode to result.debugMessage))
            }
        }
    }

    /**
     * Only purchases in state PURCHASED count. Subscriptions are acknowledged, in-app products
     * consumed; the result is reported once Play accepted that step.
     */
    private fun processPurchase(purchase: Purchase, restored: Boolean) {
        // Pending purchases stop here; they are reported only when a later update or query shows
        // them PURCHASED.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // Only the first product id of the purchase is used.
        val productId = purchase.products.firstOrNull() ?: return
        val client = billingClient ?: return
        // Built before acknowledging, so a new subscription is reported with isAcknowledged false
        // even after Play accepted the acknowledgement.
        val result = PurchaseResult(
            purchase.purchaseState, purchase.isAcknowledged, purchase.isAutoRenewing, purchase.orderId,
            purchase.purchaseTime, purchase.purchaseToken, productId, purchase.originalJson, purchase.signature
        )
        if (productType(productId) == BillingClient.ProductType.SUBS) {
            val target = if (restored) subRestored else subPurchased
            // A purchase that is already acknowledged, such as a subscription restored on a later
            // connection, is reported without another Play call.
            if (purchase.isAcknowledged) {
                target.postValue(result)
                return
            }
            client.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) { ack ->
                if (ack.responseCode == BillingClient.BillingResponseCode.OK) {
                    target.postValue(result)
                } else {
                    // A failed acknowledgement or consume posts no result, so the purchase still
                    // shows up in the owned-purchase query at the next connection.
                    somethingError.postValue(mapOf(ack.responseCode to ack.debugMessage))
                }
            }
        } else {
            // Set true before consuming and back to false in the callback, whatever the outcome.
            consumePurchasedBoolean.postValue(true)
            // Consuming lets the product be bought again and keeps it out of later purchase
            // queries.
            client.consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) { consumed, _ ->
                consumePurchasedBoolean.postValue(false)
                if (consumed.responseCode == BillingClient.BillingResponseCode.OK) {
                    (if (restored) consumeRestored else consumePurchased).postValue(result)
                } else {
                    somethingError.postValue(mapOf(consumed.responseCode to consumed.debugMessage))
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The client is shared; it stays connected for the next screen that observes it.
        Logger.d("$TAG onDestroy")
    }

    companion object {
        private const val TAG = "BillingClientLifecycle"
    }
}
