/*
 * Success consumer that receives the emitted value and does nothing with it.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

private object UseAdNumSuccessConsumer : Consumer<Any> {
    override fun accept(result: Any) {
    }
}
