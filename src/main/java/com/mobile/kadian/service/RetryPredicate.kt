/*
 * Retry filter for polling: only AiFaceException, the not-yet-finished signal, lets retryWhen poll
 * again.
 */
package com.mobile.kadian.service

import aiface.AiFacePresenter4
import io.reactivex.rxjava3.functions.Predicate

object RetryPredicate : Predicate<Throwable> {
    override fun test(it: Throwable): Boolean {
        return isRetryable(it)
    }

    private fun isRetryable(it: Throwable) = it is AiFacePresenter4.AiFaceException
}
