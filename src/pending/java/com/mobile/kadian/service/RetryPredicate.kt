package com.mobile.kadian.service

import aiface.AiFacePresenter4
import wn.p_2

/**
 * Used by retryWhen. Only AiFaceException, the still-pending job, is retried; any other error
 * stops retrying.
 */
object RetryPredicate : p_2<Throwable> {
    override fun test(it: Throwable): Boolean {
        return isRetryable(it)
    }

    private fun isRetryable(it: Throwable) = it is AiFacePresenter4.AiFaceException
}
