package iap

import product.ProductPrice
import product.PurchaseResult

/**
 * Listener for the one-time (in-app) products of an [IapConnector]: their prices, purchases that
 * Play reports as paid (consumed first), purchases already owned, and failed purchase flows.
 */
interface PurchaseListener {
    /** Prices by product id; a product missing from Play is missing here. */
    fun onPricesUpdated(iapKeyPrices: MutableMap<String, List<ProductPrice>>)

    fun onProductPurchased(purchaseInfo: PurchaseResult)

    fun onProductRestored(purchaseInfo: PurchaseResult)

    /** Play's response code (1 when the user cancelled) and its debug message. */
    fun onPurchaseFailed(billingResponseCode: Int, msg: String)
}
