/*
 * Forwards the untyped result of an AI anime create call when isOk holds, and turns any other
 * response into a CodedException with the server status and message.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Transform API response to handle success/failure
 */
internal object AiAnimeCreateMapper : Function<BaseResponse<Any>, ObservableSource<Any>> {
    override fun apply(it: BaseResponse<Any>): ObservableSource<Any> {
        // The result is passed on without a null or type check, so callers must cast it
        // themselves.
        return if (it.isOk) {
            RxPresenter.createObservable(it.result)
        } else {
            Observable.error(CodedException(it.status, it.msg))
        }
    }
}
