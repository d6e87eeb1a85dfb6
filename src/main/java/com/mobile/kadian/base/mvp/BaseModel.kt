/*
 * Base for models that collect RxJava subscriptions in one lazily created CompositeDisposable and
 * release them in onDetach; as a lifecycle observer it also removes itself from its owner's
 * lifecycle on destroy.
 */
package com.mobile.kadian.base.mvp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mobile.kadian.base.mvp.IModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseModel : IModel, DefaultLifecycleObserver {
    private  var mCompositeDisposable: CompositeDisposable? = null


    private fun unDispose() {
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
    }

    /**
     * Creates the container on first use, including after onDetach has cleared it, and ignores a
     * null disposable.
     */
    override fun addDisposable(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        disposable?.let { mCompositeDisposable?.add(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    override fun onDetach() {
        unDispose()
    }


}
