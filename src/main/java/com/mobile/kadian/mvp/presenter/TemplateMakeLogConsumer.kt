/*
 * Success consumer that ignores the emitted value and has no effect.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

private object TemplateMakeLogConsumer : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(result: Any) {
    }
}
