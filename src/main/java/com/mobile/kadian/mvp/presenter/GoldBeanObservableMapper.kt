/*
 * Unwraps a CurrentGoldBean server response. When isOk is true, its result is passed to
 * createObservable. When it is false, the stream errors out instead of emitting.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.mvp.RxPresenter.createObservable
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CurrentGoldBean
import app.error.CodedException

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * It is a stateless object, so one instance can serve every chain that uses it.
 */
private object GoldBeanObservableMapper :
    Function<BaseResponse<CurrentGoldBean>, ObservableSource<out CurrentGoldBean>> {
    override fun apply(currentGoldBeanBaseResponse: BaseResponse<CurrentGoldBean>): ObservableSource<out CurrentGoldBean> {
        // No other field of the response is checked before branching.
        if (currentGoldBeanBaseResponse.isOk) {
            return createObservable(currentGoldBeanBaseResponse.result)
        }
        // A failed response ends the stream with CodedException holding the server status and
        // msg.
        return Observable.error<CurrentGoldBean>(
            CodedException(
                currentGoldBeanBaseResponse.status,
                currentGoldBeanBaseResponse.msg
            )
        )
    }
}
