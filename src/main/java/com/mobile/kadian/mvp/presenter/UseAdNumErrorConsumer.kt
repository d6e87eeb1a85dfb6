/*
 * Error consumer that accepts any Throwable and takes no action.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

private object UseAdNumErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
