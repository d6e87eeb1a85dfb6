package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.TemplateUploadBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object AIFaceTemplatePresenterUserTemplateInfo1 : Function<BaseResponse<TemplateUploadBean>, ObservableSource<out TemplateUploadBean>> {
    override fun apply(baseResponse: BaseResponse<TemplateUploadBean>): ObservableSource<out TemplateUploadBean> {
        // An ok response emits its result. Any other status becomes a CodedException carrying
        // status and msg, which ends the stream with that error.
        if (baseResponse.isOk) {
            return RxPresenter.createObservable(baseResponse.result)
        } else {
            return Observable.error(CodedException(baseResponse.status,baseResponse.msg))
        }
    }
}
