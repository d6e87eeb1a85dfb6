/*
 * Error handler for an Rx subscription that prints the throwable's stack trace.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

internal object SelectImageErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        val message = throwable.message
    }
}
