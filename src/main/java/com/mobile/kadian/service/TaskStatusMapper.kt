/*
 * Maps a server response to a plain success value when its status is ok, and otherwise to a
 * CodedException with its status and message, so callers see errors only for non-ok replies.
 */
package com.mobile.kadian.service

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import presenter.BasePresenter2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object TaskStatusMapper : Function<BaseResponse<*>, ObservableSource<Any>> {
    override fun apply(t: BaseResponse<*>): ObservableSource<Any> {
        return t.checkStatus()
    }

    private fun BaseResponse<*>.checkStatus(): ObservableSource<Any> {
        if (isOk) {
            return BasePresenter2.createObservable(Any())
        } else {
            return Observable.error(CodedException(status, msg))
        }
    }
}
