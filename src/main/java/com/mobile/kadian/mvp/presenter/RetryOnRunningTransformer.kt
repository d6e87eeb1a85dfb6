/*
 * Retry handler shaped for retryWhen: each AIFaceRunningException waits 3 s and then resubscribes,
 * with no limit on attempts. The first other error ends the handler through takeWhile, which
 * completes the sequence and does not pass that error on.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object RetryOnRunningTransformer : Function<Observable<Throwable>, ObservableSource<*>> {
    override fun apply(throwableObservable: Observable<Throwable>): ObservableSource<*> {
        return throwableObservable
            .takeWhile(RunningFaceFilter)
            .flatMap(RetryDelayMapper)
    }
}
