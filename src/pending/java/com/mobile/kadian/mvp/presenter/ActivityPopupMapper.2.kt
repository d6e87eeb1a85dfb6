/*
 * flatMap function for the popup-list call. An isOk response with a result goes to
 * RxPresenter.createObservable, and anything else becomes an error observable. Both error branches
 * build the same ApiCodeException from status and msg, so subscribers cannot tell the two cases
 * apart.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.PopuBean
import app.error.CodedException as ApiCodeException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Turns a popup list response into one emission of the list, or into an ApiCodeException carrying
 * the server status and msg.
 */
internal object ActivityPopupMapper :
    io.reactivex.rxjava3.functions.Function<BaseResponse<MutableList<PopuBean>>, ObservableSource<out MutableList<PopuBean>>> {
    override fun apply(popuBeanBaseResponse: BaseResponse<MutableList<PopuBean>>): ObservableSource<out MutableList<PopuBean>> {
        // The isOk() check comes first, so a failed response becomes an error whether or not it
        // carries a result.
        return if (popuBeanBaseResponse.isOk()) {
            if (popuBeanBaseResponse.result != null) {
                RxPresenter.createObservable<MutableList<PopuBean>>(
                    popuBeanBaseResponse.result
                )
            } else {
                // A response that passes isOk() but has no result still fails, so subscribers
                // never get null; an empty list passes through.
                Observable.error<MutableList<PopuBean>>(
                    ApiCodeException(
                        popuBeanBaseResponse.status,
                        popuBeanBaseResponse.msg
                    )
                )
            }
        } else {
            Observable.error(
                ApiCodeException(
                    popuBeanBaseResponse.status,
                    popuBeanBaseResponse.msg
                )
            )
        }
    }
}
