/*
 * Function form of delay: each item the upstream emits is shifted later by the given number of
 * seconds, on RxJava's computation scheduler.
 */
package com.mobile.kadian.service

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.util.concurrent.TimeUnit

internal class DelayedUpstreamFunction<T>(private val delaySeconds: Long) : (Observable<T>) -> ObservableSource<T> {
    override fun invoke(upstream: Observable<T>): ObservableSource<T> {
        return upstream.delay(delaySeconds, TimeUnit.SECONDS)
    }
}
