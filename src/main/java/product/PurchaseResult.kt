package product

/**
 * A purchase as Play Billing reported it, reduced to what the order checks need.
 */
data class PurchaseResult(
    val purchaseState: Int,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val orderId: String?,
    val purchaseTime: Long,
    val purchaseToken: String,
    val productId: String,
    val originalJson: String,
    val signature: String
)
