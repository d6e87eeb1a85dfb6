package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The payload is typed Any and is forwarded as is. Only the response status decides between
 * emitting it and raising a CodedException.
 */
internal object AIArtRelationRealFacefusioUseMapper : Function<BaseResponse<Any>, ObservableSource<out Any>> {
    override fun apply(it: BaseResponse<Any>): ObservableSource<out Any> {
        return if (it.isOk()) {
            RxPresenter.createObservable<Any>(it.result)
        } else {
            Observable.error<Any>(
                CodedException(
                    it.status,
                    it.msg
                )
            )
        }
    }
}
