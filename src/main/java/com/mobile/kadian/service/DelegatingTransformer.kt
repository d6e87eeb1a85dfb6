/*
 * Adapts a plain Kotlin function into an ObservableTransformer so it can be passed to compose;
 * apply hands the upstream straight to that function.
 */
package com.mobile.kadian.service

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class DelegatingTransformer<T>(
    private val function: (Observable<T>) -> ObservableSource<T>
) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return function(upstream)
    }
}
