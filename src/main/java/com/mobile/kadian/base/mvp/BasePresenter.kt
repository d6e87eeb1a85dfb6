/*
 * Presenters subclass this, implement createModel, and register their Rx subscriptions with
 * addDisposable, so that detachView can cancel them together.
 */
package com.mobile.kadian.base.mvp

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds the view between attachView and detachView, and the model that createModel makes on
 * attach. Detaching disposes the presenter's own requests and detaches the model.
 */
abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V> {
    var mModel: M? = null
    var mView: V? = null

    private var mCompositeDisposable: CompositeDisposable? = null

    protected abstract fun createModel(): M

    override fun attachView(view: V) {
        mView = view
        // Each attach builds a fresh model, since detachView drops the previous one.
        mModel = createModel()
    }

    override fun detachView() {
        // Cancels the presenter's subscriptions so their callbacks no longer reach the view being
        // released.
        mCompositeDisposable?.dispose()
        // Nulled because a disposed CompositeDisposable disposes anything added to it at once. The
        // next addDisposable therefore makes a new container.
        mCompositeDisposable = null
        mModel?.onDetach()
        mModel = null
        mView = null
    }

    /** Throws while no view is attached. */
    open fun checkViewAttached() {
        if (mView == null) throw IllegalStateException("Please call attachView(view) before requesting data")
    }

    /** A null disposable is ignored. */
    open fun addDisposable(disposable: Disposable?) {
        if (disposable == null) return
        val container = mCompositeDisposable ?: CompositeDisposable().also { mCompositeDisposable = it }
        container.add(disposable)
    }
}
