package iap

import product.ProductPrice
import product.PurchaseResult

/**
 * Listener for the subscription products of an [IapConnector]: their prices (one entry per
 * pricing phase of the first offer), subscriptions Play reports as paid (acknowledged first) and
 * subscriptions already owned.
 */
interface ProductListener {
    fun onPricesUpdated(iapKeyPrices: MutableMap<String, List<ProductPrice>>)

    fun onProductPurchased(purchaseInfo: PurchaseResult)

    fun onProductRestored(purchaseInfo: PurchaseResult)
}
