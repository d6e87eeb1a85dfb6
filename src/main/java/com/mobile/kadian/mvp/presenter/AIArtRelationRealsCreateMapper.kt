package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Forwards whatever result an ok response holds. Any other status ends the stream with a
 * CodedException carrying the server's status and msg.
 */
internal object AIArtRelationRealsCreateMapper : Function<BaseResponse<Any>, ObservableSource<out Any>> {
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
