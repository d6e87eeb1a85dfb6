/*
 * Presenters drive the screen through these callbacks. showLoading's msg defaults to null, so
 * callers may omit it, and showMsg has a body, so a screen gets it by implementing showDefaultMsg.
 */
package com.mobile.kadian.base.mvp

import androidx.fragment.app.FragmentActivity

/**
 * The view side of the MVP contracts: loading, messages and page states that every screen shows.
 */
interface IView {
    fun showLoading(msg: String? = null)

    fun hideLoading()

    fun showError(errorMsg: String)

    fun showDefaultMsg(msg: String)

    /** Screens that have no message area of their own show it as the default message. */
    fun showMsg(msg: String) {
        showDefaultMsg(msg)
    }

    fun showPageLoading()

    fun showPageError(msg: String?)

    fun getViewContext(): FragmentActivity

    fun uploadProgress(progress: Int)
}
