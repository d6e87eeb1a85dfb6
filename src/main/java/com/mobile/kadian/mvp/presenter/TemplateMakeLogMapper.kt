package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * On success, emits a fresh placeholder Any because the body is not used; a failure becomes
 * CodedException with status and msg.
 */
private object TemplateMakeLogMapper : Function<BaseResponse<Any>, ObservableSource<out Any>>{
    override fun apply(response: BaseResponse<Any>): ObservableSource<out Any> {
        return if (response.isOk) {
            RxPresenter.createObservable(Any())
        } else Observable.error(CodedException(response.status, response.msg))
    }
}
