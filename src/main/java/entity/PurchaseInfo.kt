package entity

/**
 * A Play purchase as its original JSON carries it (Purchase.originalJson read with Gson), kept for
 * the purchase log.
 */
data class PurchaseInfo(
    val orderId: String? = null,
    val packageName: String? = null,
    val productId: String? = null,
    val purchaseTime: Long = 0,
    val purchaseState: Int = 0,
    val purchaseToken: String? = null,
    val quantity: Int = 0,
    val autoRenewing: Boolean = false,
    val acknowledged: Boolean = false,
)
