/*
 * Unwraps an AiAvatarModel list: an isOk response passes its list through
 * RxPresenter.createObservable, and any other response becomes a CodedException with the server
 * status and message.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.AiAvatarModel
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AiAvatarConfigMapper : Function<BaseResponse<List<AiAvatarModel>>, ObservableSource<out List<AiAvatarModel>>> {
    override fun apply(it: BaseResponse<List<AiAvatarModel>>): ObservableSource<out List<AiAvatarModel>> {
        // An empty list on an OK response is passed on and not treated as an error, unlike the
        // status "1" mappers in this package.
        return if (it.isOk) {
            RxPresenter.createObservable(it.result)
        } else {
            Observable.error(CodedException(it.status, it.msg))
        }
    }
}
