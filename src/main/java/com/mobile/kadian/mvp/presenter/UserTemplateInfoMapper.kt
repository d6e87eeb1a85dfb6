package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.TemplateUploadBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Unwraps a successful response into its result. A non-ok status becomes a CodedException
 * carrying the server status and message, which goes to the error path.
 */
internal object UserTemplateInfoMapper : Function<BaseResponse<TemplateUploadBean>, ObservableSource<out TemplateUploadBean>> {
    @Throws(Exception::class)
    override fun apply(stringBaseResponse: BaseResponse<TemplateUploadBean>): ObservableSource<out TemplateUploadBean> {
        return if (stringBaseResponse.isOk) {
            RxPresenter.createObservable(stringBaseResponse.result)
        } else {
            Observable.error(
                CodedException(
                    stringBaseResponse.status,
                    stringBaseResponse.msg
                )
            )
        }
    }
}
