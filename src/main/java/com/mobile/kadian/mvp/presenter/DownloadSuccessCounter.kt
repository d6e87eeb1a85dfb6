/*
 * Increments a caller-owned AtomicInteger once for each true value; false leaves it unchanged.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Consumer that counts successful downloads
 */
internal class DownloadSuccessCounter(
    private val count: AtomicInteger
) : Consumer<Boolean> {
    override fun accept(success: Boolean) {
        if (success) {
            // addAndGet is atomic, so true values arriving from several threads each add exactly
            // one.
            count.addAndGet(1)
        }
    }
}
