/*
 * Handles a stream error by printing its stack trace to standard error.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

private object SelectImageErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        throwable.message
    }
}
