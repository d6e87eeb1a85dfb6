/*
 * Implementations collect Disposables through addDisposable and cancel them in onDetach, which
 * BasePresenter calls when it detaches.
 */
package com.mobile.kadian.base.mvp

import io.reactivex.rxjava3.disposables.Disposable

/**
 * The model side of the MVP contracts: it keeps the requests it starts and drops them on detach.
 */
interface IModel {
    fun addDisposable(disposable: Disposable?)

    fun onDetach()
}
