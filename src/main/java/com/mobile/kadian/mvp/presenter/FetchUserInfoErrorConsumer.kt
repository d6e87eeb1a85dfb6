/*
 * Accepts any throwable, including null, and does nothing with it. Passed as onError, it still
 * marks the error as handled.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

internal object FetchUserInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
    }
}
