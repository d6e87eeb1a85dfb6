/*
 * Reads the current gold response: isOk leads to RxPresenter.createObservable with the result,
 * otherwise Observable.error with a CodedException of status and msg.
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
 * 金币数量读取映射
 */
private object GoldNumMapper :
    Function<BaseResponse<CurrentGoldBean>, ObservableSource<out CurrentGoldBean?>> {
    override fun apply(it: BaseResponse<CurrentGoldBean>): ObservableSource<out CurrentGoldBean?> {
        // Uses the same logic as GoldCreateMapper and GoldNumCreateMapper; only isOk is tested,
        // and the result may be null.
        return if (it.isOk) RxPresenter.createObservable(it.result)
        else Observable.error(CodedException(it.status, it.msg))
    }
}
