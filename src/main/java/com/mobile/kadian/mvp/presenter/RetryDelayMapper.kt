/*
 * Retry delay step: it ignores the error and returns a timer that emits once after 3000 ms, on
 * RxJava's computation scheduler by default. That emission starts the next attempt.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

internal object RetryDelayMapper : Function<Throwable, ObservableSource<out Long>> {
    override fun apply(throwable: Throwable): ObservableSource<out Long> {
        return Observable.timer(3000L, TimeUnit.MILLISECONDS)
    }
}
