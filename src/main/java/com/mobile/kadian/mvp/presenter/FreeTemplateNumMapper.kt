/*
 * Maps the free-template count response to a single CheckWatchAdBean, treating a null result as a
 * failure alongside a non-ok status.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CheckWatchAdBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 免费模板数量响应映射
 */
private object FreeTemplateNumMapper :
    Function<BaseResponse<CheckWatchAdBean>, ObservableSource<out CheckWatchAdBean>> {
    override fun apply(it: BaseResponse<CheckWatchAdBean>): ObservableSource<out CheckWatchAdBean> {
        return if (it.isOk && it.result != null) {
            RxPresenter.createObservable(it.result)
        } else {
            // Either case yields a CodedException from status and msg, so an ok response with no
            // result also errors.
            Observable.error(CodedException(it.status, it.msg))
        }
    }
}
