/*
 * Unwraps the gold response after creation: isOk alone selects between
 * RxPresenter.createObservable on the result and Observable.error with CodedException(status,
 * msg).
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CurrentGoldBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 金币创建响应映射
 */
private object GoldCreateMapper :
    Function<BaseResponse<CurrentGoldBean>, ObservableSource<out CurrentGoldBean?>> {
    override fun apply(it: BaseResponse<CurrentGoldBean>): ObservableSource<out CurrentGoldBean?> {
        // The result is passed on without a null check, and the declared CurrentGoldBean? element
        // type allows for that.
        return if (it.isOk) RxPresenter.createObservable(it.result)
        else Observable.error(CodedException(it.status, it.msg))
    }
}
