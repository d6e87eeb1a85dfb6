package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CurrentGoldBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Unwraps a gold response. An ok response is re-emitted as its result. Any other status becomes a
 * CodedException in onError, carrying the server status and msg.
 */
internal object AIArtRelationGoldNumMapper : Function<BaseResponse<CurrentGoldBean>, ObservableSource<out CurrentGoldBean>> {
    override fun apply(t: BaseResponse<CurrentGoldBean>): ObservableSource<out CurrentGoldBean> {
        return if (t.isOk()) {
            RxPresenter.createObservable<CurrentGoldBean>(t.result)
        } else {
            Observable.error<CurrentGoldBean>(
                CodedException(
                    t.status,
                    t.msg
                )
            )
        }
    }
}
