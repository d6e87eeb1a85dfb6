/*
 * Adds an MVP presenter to the lazy fragment. initView creates it and attaches this fragment as V,
 * and onDestroyView detaches and drops it, so each view gets a fresh presenter.
 */
package com.mobile.kadian.base.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.base.mvp.IPresenter
abstract class BaseLazyMvpFragment<VB : ViewBinding, V : IView, P : IPresenter<V>> :
    BaseLazyFragment<VB>() {
    protected var mPresenter: P? = null

    override fun initView(view: View) {
        mPresenter = createPresenter()
        // Unchecked cast: the subclass must implement V.
        mPresenter?.attachView(this as V)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.detachView()
        mPresenter = null
    }

    protected abstract fun createPresenter(): P
}
