/*
 * Classifies a Play Billing response code through five checks, each testing membership in a fixed
 * set of BillingClient codes. The sets share no code, so at most one check is true, and a code
 * outside all of them makes every check false. As an inline value class it mostly compiles to the
 * bare Int, and being private it is visible only in this file.
 */
package com.mobile.kadian.billing.v5

import com.android.billingclient.api.BillingClient

@JvmInline
private value class BillingResponse(val code: Int) {
    val isRecoverableError: Boolean
        get() = code in setOf(
            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        )

    val isNonrecoverableError: Boolean
        get() = code in setOf(
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR
        )

    val isTerribleFailure: Boolean
        get() = code in setOf(
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
            BillingClient.BillingResponseCode.USER_CANCELED
        )

    val canFailGracefully: Boolean
        get() = code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED

    val isOk: Boolean
        get() = code == BillingClient.BillingResponseCode.OK
}
