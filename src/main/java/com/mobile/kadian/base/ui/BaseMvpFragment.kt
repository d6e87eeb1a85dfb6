/*
 * Keeps a presenter for the life of a fragment's view. initView builds the presenter through
 * createPresenter and attaches the fragment. onDestroyView detaches the presenter and sets the
 * field to null, so nothing keeps the old view through it.
 */
package com.mobile.kadian.base.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.base.mvp.IPresenter
/**
 * Base MVP Fragment — extends [BaseFragment]
 *
 */
abstract class BaseMvpFragment<VB : ViewBinding, V : IView, P : IPresenter<V>> :
    BaseFragment<VB>() {

    var mPresenter: P? = null
        protected set

    protected abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun initView(view: View) {
        mPresenter = createPresenter()
        if (mPresenter != null) {
            // The cast is unchecked since V is erased, so the concrete fragment must really
            // implement V.
            mPresenter!!.attachView(this as V)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mPresenter != null) {
            mPresenter!!.detachView()
        }
        mPresenter = null
    }


}
