/*
 * Used as the function of a flatMap-style step, since it returns an ObservableSource for each
 * response. A response only yields a value when isOk() passes and its result is present; every
 * other path ends the stream with an error.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CheckWatchAdBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Unwraps the watch-ad check response into a single CheckWatchAdBean emission, or into a
 * CodedException built from status and msg.
 */
internal object CheckIsWatchAdMapper :
    io.reactivex.rxjava3.functions.Function<BaseResponse<CheckWatchAdBean>, ObservableSource<out CheckWatchAdBean>> {
    override fun apply(checkWatchAdBeanBaseResponse: BaseResponse<CheckWatchAdBean>): ObservableSource<out CheckWatchAdBean> {
        return if (checkWatchAdBeanBaseResponse.isOk()) {
            // An ok status is not enough on its own, because RxJava streams cannot emit null. A
            // missing result is therefore routed into the error branch.
            if (checkWatchAdBeanBaseResponse.result != null) {
                RxPresenter.createObservable<CheckWatchAdBean>(
                    checkWatchAdBeanBaseResponse.result
                )
            } else {
                // This error carries the response's own status even though isOk() passed. Handlers
                // that branch on that code will see a success-looking status here.
                Observable.error<CheckWatchAdBean>(
                    CodedException(
                        checkWatchAdBeanBaseResponse.status,
                        checkWatchAdBeanBaseResponse.msg
                    )
                )
            }
        } else {
            Observable.error(
                CodedException(
                    checkWatchAdBeanBaseResponse.status, checkWatchAdBeanBaseResponse.msg
                )
            )
        }
    }
}
