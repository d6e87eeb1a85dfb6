/*
 * Passes a popup list downstream through RxPresenter.createObservable, or emits a CodedException
 * built from the response status and message.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.PopuBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object ActivityPopupMapper : Function<BaseResponse<List<PopuBean>>, ObservableSource<List<PopuBean>>> {
    override fun apply(response: BaseResponse<List<PopuBean>>): ObservableSource<List<PopuBean>> {
        // Both checks must hold, so an OK response with a null result still takes the error
        // branch.
        return if (response.isOk && response.result != null) {
            RxPresenter.createObservable(response.result)
        } else {
            Observable.error(CodedException(response.status, response.msg))
        }
    }
}
