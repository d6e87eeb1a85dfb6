/*
 * Unwraps an AiAvatar3DBean list: an isOk response passes its result through
 * RxPresenter.createObservable, and any other response becomes a CodedException with the server
 * status and message.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.AiAvatar3DBean
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AiVideoAnimeConfigMapper : Function<BaseResponse<List<AiAvatar3DBean>>, ObservableSource<out List<AiAvatar3DBean>>> {
    override fun apply(it: BaseResponse<List<AiAvatar3DBean>>): ObservableSource<out List<AiAvatar3DBean>> {
        // Neither the list nor its emptiness is checked, so an OK response with no entries still
        // reaches subscribers as a success.
        return if (it.isOk) {
            RxPresenter.createObservable(it.result)
        } else {
            Observable.error(CodedException(it.status, it.msg))
        }
    }
}
