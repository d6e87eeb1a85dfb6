/*
 * flatMap function that unwraps a gold-balance response. Unlike ActivityPopupMapper it has no null
 * check: an isOk response passes its result, even a null one, straight to
 * RxPresenter.createObservable.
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
 * The object holds no state, so one instance serves every subscription.
 */
internal object GoldNumCreateMapper :
    Function<BaseResponse<CurrentGoldBean>, ObservableSource<out CurrentGoldBean>> {
    override fun apply(it: BaseResponse<CurrentGoldBean>): ObservableSource<out CurrentGoldBean> {
        // Emits the gold result only when isOk holds. Any other response fails the stream with
        // ApiCodeException carrying status and msg.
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
