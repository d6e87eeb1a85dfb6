package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.OssFormarBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Passes an ok response's result downstream unchanged. A failing status becomes a
 * CodedException holding the server status and msg, so callers see it only in onError.
 */
internal object AIArtRelationOssKeyMapper : Function<BaseResponse<OssFormarBean>, ObservableSource<out OssFormarBean>> {
    override fun apply(listResponse: BaseResponse<OssFormarBean>): ObservableSource<out OssFormarBean> {
        return if (listResponse.isOk()) {
            RxPresenter.createObservable<OssFormarBean>(listResponse.result)
        } else {
            Observable.error<OssFormarBean>(
                CodedException(
                    listResponse.status,
                    listResponse.msg
                )
            )
        }
    }
}
