/*
 * Maps a delete response for a flatMap-style step. When isOk() passes it hands the result to
 * createObservable, and otherwise it emits a CodedException built from status and msg. Unlike the
 * watch-ad mapper, it does not check the result for null first.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object DeleteUserTemplateInfoMapper : Function<BaseResponse<Any?>, ObservableSource<out Any?>> {
    override fun apply(response: BaseResponse<Any?>): ObservableSource<out Any?> {
        return if (response.isOk()) {
            RxPresenter.createObservable(response.result)
        } else {
            Observable.error(CodedException(response.status, response.msg))
        }
    }
}
