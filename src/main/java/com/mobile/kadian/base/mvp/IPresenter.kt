/*
 * The in modifier lets a presenter of a base view type stand in where a presenter of a subtype
 * view is expected.
 */
package com.mobile.kadian.base.mvp

interface IPresenter<in V : IView> {
    fun attachView(view: V)

    fun detachView()
}
