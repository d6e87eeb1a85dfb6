package state

import com.android.billingclient.api.ProductDetails

/**
 * The store products offered for sale at one moment: the primary, other and extra product of the
 * pay screen, and the one the user has selected. Each is null until the store has returned it.
 */
class ProductState(
    private val primary: ProductDetails? = null,
    private val other: ProductDetails? = null,
    private val extra: ProductDetails? = null,
    private val selected: ProductDetails? = null,
) {
    fun primaryProductDetails(): ProductDetails? = primary

    fun otherProductDetails(): ProductDetails? = other

    fun extraProductDetails(): ProductDetails? = extra

    fun selectedProductDetails(): ProductDetails? = selected
}
