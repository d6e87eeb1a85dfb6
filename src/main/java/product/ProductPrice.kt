package product

/**
 * Price of one Play product (or one pricing phase of a subscription offer).
 * priceAmount is in currency units (micros / 1e6).
 */
data class ProductPrice(
    val productId: String?,
    val title: String?,
    val price: String?,
    val priceAmount: Double?,
    val currencyCode: String?,
    val billingCycleCount: Int?,
    val billingPeriod: String?,
    val recurrenceMode: Int?
)
