/*
 * Wraps one BillingClient whose connection starts in the constructor and which reports purchase
 * updates back to this object. After a successful setup it loads product details into
 * productDetails, which launchFlow needs, so a purchase tried before the prices arrive fails as
 * ITEM_UNAVAILABLE. Purchase updates and owned-purchase queries both go through handlePurchase,
 * which sends one-time products to purchaseListeners and subscriptions to productListeners. Every
 * failure goes only to purchaseListeners. destroy clears the listeners and sets the client to
 * null, after which calls have no visible effect.
 */
package iap

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import product.ProductPrice
import product.PurchaseResult
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Connects to Play Billing for one screen (the Google-IAP library's IapConnector): on connection
 * it loads the prices of the one-time products [consumableKeys] and of the subscriptions
 * [subscriptionKeys] and reports the purchases the user already owns; [purchase] and [subscribe]
 * open Play's purchase flow. A purchase counts only when Play reports it as PURCHASED (and, with a
 * licence [key], its signature verifies); pending or failed ones are never reported as bought.
 */
class IapConnector(
    context: Context,
    private var consumableKeys: List<String>,
    private var subscriptionKeys: List<String>,
    private val key: String?,
    private val enableLogging: Boolean,
) : PurchasesUpdatedListener {

    /**
     * Listeners are always called over a toList copy, so a listener may add listeners while it is
     * being called without disturbing the loop.
     */
    private val connectionListeners = mutableListOf<ConnectionListener>()
    private val purchaseListeners = mutableListOf<PurchaseListener>()
    private val productListeners = mutableListOf<ProductListener>()
    /**
     * Keyed by product id, filled by price queries and never cleared; launchFlow can only buy ids
     * that are present here.
     */
    private val productDetails = mutableMapOf<String, ProductDetails>()

    /**
     * Nullable because destroy sets it to null, and every use checks it first.
     * enablePendingPurchases lets Play report PENDING purchases, which handlePurchase ignores
     * until they become PURCHASED.
     */
    private var billingClient: BillingClient? = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Nothing replays the setup result, so a listener added after setup has finished does not hear
     * it.
     */
    init {
        connect()
    }

    fun addConnectionListener(listener: ConnectionListener) {
        connectionListeners.add(listener)
    }

    fun addPurchaseListener(listener: PurchaseListener) {
        purchaseListeners.add(listener)
    }

    fun addProductListener(listener: ProductListener) {
        productListeners.add(listener)
    }

    /** Replaces the product ids and loads their prices again (when connected). */
    fun queryProductDetails(consumableKeys: List<String>, subscriptionKeys: List<String>) {
        this.consumableKeys = consumableKeys
        this.subscriptionKeys = subscriptionKeys
        // When not connected yet, only the ids are stored; the setup callback then queries them.
        if (billingClient?.isReady == true) {
            queryPrices()
        }
    }

    /** Opens Play's flow for the one-time product [sku]. */
    fun purchase(activity: Activity, sku: String) {
        launchFlow(activity, sku)
    }

    /** Opens Play's flow for the subscription [sku] (its first offer). */
    fun subscribe(activity: Activity, sku: String) {
        // Both methods go through launchFlow, which tells a subscription apart by its loaded
        // product type.
        launchFlow(activity, sku)
    }

    /** Ends the connection; the listeners hear nothing more. */
    fun destroy() {
        connectionListeners.clear()
        purchaseListeners.clear()
        productListeners.clear()
        // The connection is ended, then the field is set to null so later calls stop at the null
        // checks.
        billingClient?.endConnection()
        billingClient = null
    }

    private fun connect() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                log("onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
                val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                // Listeners hear the result before any query starts; on failure nothing is loaded.
                connectionListeners.toList().forEach { it.onConnected(ok, billingResult.responseCode) }
                if (ok) {
                    queryPrices()
                    // Owned purchases of both types are reported as restored after every
                    // successful connection.
                    queryOwned(BillingClient.ProductType.INAPP)
                    queryOwned(BillingClient.ProductType.SUBS)
                }
            }

            override fun onBillingServiceDisconnected() {
                log("onBillingServiceDisconnected")
                // Reported with SERVICE_DISCONNECTED as the code; productDetails keeps what was
                // loaded before.
                connectionListeners.toList().forEach {
                    it.onConnected(false, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                }
            }
        })
    }

    private fun queryPrices() {
        // Each query has its own callback: one-time product prices go to purchaseListeners,
        // subscription prices go to productListeners.
        queryPrices(consumableKeys, BillingClient.ProductType.INAPP) { prices ->
            purchaseListeners.toList().forEach { it.onPricesUpdated(prices) }
        }
        queryPrices(subscriptionKeys, BillingClient.ProductType.SUBS) { prices ->
            productListeners.toList().forEach { it.onPricesUpdated(prices) }
        }
    }

    private fun queryPrices(
        ids: List<String>,
        productType: String,
        onPrices: (MutableMap<String, List<ProductPrice>>) -> Unit,
    ) {
        val client = billingClient ?: return
        // An empty id list is never sent to Play, so those listeners then get no price callback at
        // all.
        if (ids.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(ids.distinct().map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
            .build()
        client.queryProductDetailsAsync(params) { billingResult, detailsList ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                // On a failed query nothing is cached and onPrices is not called.
                log("queryProductDetails($productType) failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
                return@queryProductDetailsAsync
            }
            val prices = mutableMapOf<String, List<ProductPrice>>()
            // Only the returned details are cached and priced, so the map may have fewer keys than
            // the ids asked for.
            for (details in detailsList) {
                productDetails[details.productId] = details
                prices[details.productId] = pricesOf(details)
            }
            onPrices(prices)
        }
    }

    private fun pricesOf(details: ProductDetails): List<ProductPrice> {
        val oneTime = details.oneTimePurchaseOfferDetails
        // A one-time product gives one price, with micros divided by 1,000,000, so 4990000 micros
        // becomes 4.99. The last three fields apply only to subscriptions and stay null.
        if (details.productType == BillingClient.ProductType.INAPP && oneTime != null) {
            return listOf(
                ProductPrice(
                    details.productId, details.title, oneTime.formattedPrice,
                    oneTime.priceAmountMicros / 1000000.0, oneTime.priceCurrencyCode,
                    null, null, null
                )
            )
        }
        // A subscription gives one ProductPrice per pricing phase of its first offer, for example
        // an intro phase followed by the regular price. A product with no offers gives an empty
        // list.
        return details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.map {
                ProductPrice(
                    details.productId, details.title, it.formattedPrice,
                    it.priceAmountMicros / 1000000.0, it.priceCurrencyCode,
                    it.billingCycleCount, it.billingPeriod, it.recurrenceMode
                )
            }.orEmpty()
    }

    private fun launchFlow(activity: Activity, sku: String) {
        val client = billingClient
        val details = productDetails[sku]
        // The product must already be loaded by a price query. Otherwise the failure goes to
        // purchaseListeners and nothing opens.
        if (client == null || !client.isReady || details == null) {
            log("purchase $sku: billing not ready or product not loaded")
            failed(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "product $sku is not available")
            return
        }
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
        if (details.productType == BillingClient.ProductType.SUBS) {
            // Play needs an offer token for a subscription. Only the first offer is used, the same
            // one pricesOf reads.
            val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken
            if (offerToken == null) {
                failed(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "subscription $sku has no offer")
                return
            }
            paramsBuilder.setOfferToken(offerToken)
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(paramsBuilder.build()))
            .build()
        // OK means only that the flow opened; the outcome arrives later in onPurchasesUpdated.
        val result = client.launchBillingFlow(activity, flowParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            failed(result.responseCode, result.debugMessage)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        log("onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            // Each returned purchase is handled as new, not as restored.
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { handlePurchase(it, restored = false) }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // The user already owns the item. This is reported as a failure, then owned
                // purchases are queried so the item reaches listeners as restored.
                failed(billingResult.responseCode, billingResult.debugMessage)
                queryOwned(BillingClient.ProductType.INAPP)
                queryOwned(BillingClient.ProductType.SUBS)
            }
            else -> failed(billingResult.responseCode, billingResult.debugMessage)
        }
    }

    private fun queryOwned(productType: String) {
        val client = billingClient ?: return
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        client.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A failed query is dropped without any callback.
                purchases.forEach { handlePurchase(it, restored = true) }
            }
        }
    }

    /**
     * Only a PURCHASED purchase with a valid signature is passed on: a new one-time product after
     * Play has consumed it, a new subscription after acknowledging it (a failed acknowledge is only
     * logged, Play refunds it later), an owned one as restored.
     */
    private fun handlePurchase(purchase: Purchase, restored: Boolean) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            log("purchase ${purchase.orderId} not paid yet (state ${purchase.purchaseState})")
            return
        }
        if (!isSignatureValid(purchase)) {
            log("purchase ${purchase.orderId}: signature does not verify")
            // A signature failure goes to purchaseListeners, even when the purchase is a
            // subscription.
            failed(BillingClient.BillingResponseCode.ERROR, "purchase signature does not verify")
            return
        }
        // Only the purchase's first product id is used, and a purchase with none is dropped.
        val productId = purchase.products.firstOrNull() ?: return
        val result = PurchaseResult(
            purchase.purchaseState, purchase.isAcknowledged, purchase.isAutoRenewing, purchase.orderId,
            purchase.purchaseTime, purchase.purchaseToken, productId, purchase.originalJson, purchase.signature
        )
        // A product counts as a subscription if its id is in subscriptionKeys or its loaded
        // details say SUBS. An id matching neither is treated as a one-time product and consumed.
        val isSubscription = subscriptionKeys.contains(productId) ||
            productDetails[productId]?.productType == BillingClient.ProductType.SUBS
        if (isSubscription) {
            if (restored) {
                productListeners.toList().forEach { it.onProductRestored(result) }
                return
            }
            // An already acknowledged purchase skips the call. Listeners hear of the purchase at
            // once, without waiting for the acknowledge result.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient?.acknowledgePurchase(params) {
                    log("acknowledge ${purchase.orderId}: ${it.responseCode} ${it.debugMessage}")
                }
            }
            productListeners.toList().forEach { it.onProductPurchased(result) }
        } else {
            // Owned one-time products found by queryOwned are reported as restored and are not
            // consumed.
            if (restored) {
                purchaseListeners.toList().forEach { it.onProductRestored(result) }
                return
            }
            // Consuming lets the same product be bought again. Listeners hear of the purchase only
            // after Play confirms the consume, and a failed consume goes to onPurchaseFailed
            // instead.
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.consumeAsync(params) { consumeResult, _ ->
                if (consumeResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchaseListeners.toList().forEach { it.onProductPurchased(result) }
                } else {
                    failed(consumeResult.responseCode, consumeResult.debugMessage)
                }
            }
        }
    }

    /** With no licence key there is nothing to check against, as in the library. */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        // The key is read as a Base64 X.509-encoded RSA public key.
        val licenceKey = key ?: return true
        return try {
            val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(licenceKey, Base64.DEFAULT)))
            // Checks Play's SHA1withRSA signature over the exact bytes of originalJson. Any decode
            // or key error lands in the catch and counts as invalid.
            Signature.getInstance("SHA1withRSA").run {
                initVerify(publicKey)
                // Kotlin's toByteArray encodes the string as UTF-8.
                update(purchase.originalJson.toByteArray())
                verify(Base64.decode(purchase.signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            log("signature check failed: $e")
            false
        }
    }

    private fun failed(code: Int, message: String) {
        // Failures reach only purchaseListeners; productListeners are not told.
        purchaseListeners.toList().forEach { it.onPurchaseFailed(code, message) }
    }

    private fun log(message: String) {
        // Nothing is logged unless enableLogging was passed as true.
        if (enableLogging) Log.d("IapConnector", message)
    }
}
