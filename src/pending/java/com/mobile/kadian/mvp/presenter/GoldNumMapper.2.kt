/*
 * Same mapping as GoldNumCreateMapper, as a separate object: isOk decides the branch, the result
 * reaches RxPresenter.createObservable without a null check, and other responses become errors.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CurrentGoldBean
import app.error.CodedException as ApiCodeException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The object holds no state, so any number of streams can reuse it.
 */
internal object GoldNumMapper :
    Function<BaseResponse<CurrentGoldBean>, ObservableSource<out CurrentGoldBean>> {
    override fun apply(it: BaseResponse<CurrentGoldBean>): ObservableSource<out CurrentGoldBean> {
        // The gold balance passes on only when isOk holds. Otherwise the stream fails with
        // ApiCodeException built from status and msg.
        return if (it.isOk()) RxPresenter.createObservable(
            it.result
        ) else Observable.error(
            ApiCodeException(
                it.status,
                it.msg
            )
        )
    }
}
