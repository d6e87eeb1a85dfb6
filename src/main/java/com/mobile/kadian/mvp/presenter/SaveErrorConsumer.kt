/*
 * Handles errors from save's permission stream by printing the stack trace; the view is not told.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

internal object SaveErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        val errorMsg = throwable.message
    }
}
