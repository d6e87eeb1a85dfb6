/*
 * Gives an activity a presenter: initView creates it and attaches the activity as its view, and
 * onDestroy detaches and clears it.
 */
package com.mobile.kadian.base.ui

import androidx.viewbinding.ViewBinding
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.base.mvp.IPresenter
abstract class BaseMvpActivity<VB : ViewBinding, V : IView, P : IPresenter<V>> :
    BaseActUI<VB>() {


    protected abstract fun createPresenter(): P
    var mPresenter: P? = null
        protected set

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        mPresenter = createPresenter()
        // The cast is unchecked because V is erased, so the subclass must implement V itself.
        mPresenter?.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
        mPresenter = null
    }
}
