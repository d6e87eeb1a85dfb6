/*
 * Static predicates that sort an int billing response code into groups. The five groups share no
 * code, so at most one is-check is true for any given value.
 */
package com.mobile.kadian.billing.v5;

import kotlin.collections.CollectionsKt;

public abstract class BillingResponseChecks {
    // Wraps a raw billing response code without changing it.
    public static int fromResponseCode(int responseCode) {
        return responseCode;
    }

    public static final boolean isAlreadyOwned(int responseCode) {
        return responseCode == 7;
    }

    /**
     * A fresh list is built on each call. A code that is in none of the groups, such as 12, makes
     * every is-method return false.
     */
    public static final boolean isNonRetryableError(int responseCode) {
        return CollectionsKt.listOf(new Integer[]{4, -2, 8, 1}).contains(Integer.valueOf(responseCode));
    }

    public static final boolean isRetryableError(int responseCode) {
        return CollectionsKt.listOf(new Integer[]{2, 3, 5}).contains(Integer.valueOf(responseCode));
    }

    public static final boolean isServiceUnavailable(int responseCode) {
        return CollectionsKt.listOf(new Integer[]{6, -1}).contains(Integer.valueOf(responseCode));
    }

    public static final boolean isSuccess(int responseCode) {
        return responseCode == 0;
    }
}
