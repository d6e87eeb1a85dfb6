/*
 * Ties a presenter to a dialog fragment's view. initView creates the presenter and attaches the
 * fragment as its view. onDestroyView detaches the presenter and drops the reference.
 */
package com.mobile.kadian.base.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.base.mvp.IPresenter
abstract class BaseMvpDialogFragment<VB : ViewBinding, V : IView, P : IPresenter<V>> :
    BaseDialogFragment<VB>() {

    protected var mPresenter: P? = null
    protected abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun initView(view: View) {
        mPresenter = createPresenter()
        if (mPresenter != null) {
            // The cast is unchecked because V is erased at runtime, so the fragment subclass must
            // implement V itself.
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
