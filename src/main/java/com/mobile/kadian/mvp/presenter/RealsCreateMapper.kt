package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object RealsCreateMapper :
    Function<BaseResponse<Any>, ObservableSource<out Any>> {
    override fun apply(it: BaseResponse<Any>): ObservableSource<out Any> {
        // The result is typed as Any, so callers learn only success or failure. A rejected
        // response becomes CodedException.
        return if (it.isOk()) {
            RxPresenter.createObservable(it.result)
        } else {
            Observable.error(CodedException(it.status, it.msg))
        }
    }
}
