/*
 * Unwraps an art-task response: when isOk holds, the result goes to RxPresenter.createObservable;
 * otherwise the stream errors with a CodedException carrying status and msg.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 艺术任务响应映射
 */
private object ArtTaskMapper : Function<BaseResponse<Any>, ObservableSource<out Any>> {
    override fun apply(it: BaseResponse<Any>): ObservableSource<out Any> {
        // The result is not null-checked here.
        return if (it.isOk) RxPresenter.createObservable(it.result)
        else Observable.error(CodedException(it.status, it.msg))
    }
}
