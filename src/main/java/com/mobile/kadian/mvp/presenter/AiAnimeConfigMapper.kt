/*
 * Unwraps an AiAnimeConfig response: when isOk holds, the result goes downstream through
 * RxPresenter.createObservable; otherwise a CodedException carries the server status and message.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.AiAnimeConfig
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AiAnimeConfigMapper : Function<BaseResponse<AiAnimeConfig?>, ObservableSource<out AiAnimeConfig?>> {
    override fun apply(it: BaseResponse<AiAnimeConfig?>): ObservableSource<out AiAnimeConfig?> {
        // No null check is made here, so a null config on an OK response is handed to
        // RxPresenter.createObservable as it is.
        return if (it.isOk) {
            RxPresenter.createObservable(it.result)
        } else {
            Observable.error(CodedException(it.status, it.msg))
        }
    }
}
