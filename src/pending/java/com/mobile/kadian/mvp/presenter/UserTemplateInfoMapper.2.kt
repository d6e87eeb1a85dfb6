/*
 * flatMap function for the template-info response. As a private top-level object, it is visible
 * only inside this file.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.TemplateUploadBean
import app.error.CodedException as ApiCodeException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Unwraps the template-info envelope: when isOk is set, its result is emitted.
 */
private object UserTemplateInfoMapper :
    Function<BaseResponse<TemplateUploadBean>, ObservableSource<out TemplateUploadBean>> {
    /**
     * isOk alone decides the branch; msg is not used on success.
     */
    override fun apply(response: BaseResponse<TemplateUploadBean>): ObservableSource<out TemplateUploadBean> {
        if (response.isOk) {
            // There is no null check on result: an isOk response passes whatever result holds to
            // RxPresenter.createObservable.
            return RxPresenter.createObservable(response.result)
        }
        // A failed response ends the stream with ApiCodeException holding the server status and
        // msg.
        return Observable.error<TemplateUploadBean>(
            ApiCodeException(
                response.status,
                response.msg
            )
        )
    }
}
