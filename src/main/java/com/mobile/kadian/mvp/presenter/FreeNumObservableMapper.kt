/*
 * Unwraps a CheckWatchAdBean server response inside an Rx chain. When the response is ok, its
 * result goes to createObservable. Otherwise the stream ends with an error.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.mvp.RxPresenter.createObservable
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CheckWatchAdBean
import app.error.CodedException

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

private object FreeNumObservableMapper :
    Function<BaseResponse<CheckWatchAdBean>, ObservableSource<out CheckWatchAdBean>> {
    @Throws(Exception::class)
    override fun apply(checkWatchAdBeanBaseResponse: BaseResponse<CheckWatchAdBean>): ObservableSource<out CheckWatchAdBean> {
        // isOk alone picks the branch. status and msg are read only when it is false.
        if (checkWatchAdBeanBaseResponse.isOk) {
            return createObservable(checkWatchAdBeanBaseResponse.result)
        }
        // The CodedException carries the response's status and msg so that subscribers can tell
        // server failures apart.
        return Observable.error<CheckWatchAdBean>(
            CodedException(
                checkWatchAdBeanBaseResponse.status,
                checkWatchAdBeanBaseResponse.msg
            )
        )
    }
}
