package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CosTemporaryBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object AIFaceTemplatePresenterUploadImage3 : Function<BaseResponse<CosTemporaryBean>, ObservableSource<out CosTemporaryBean>> {
    override fun apply(baseResponse: BaseResponse<CosTemporaryBean>): ObservableSource<out CosTemporaryBean> {
        // Only an ok response emits its result. Otherwise status and msg travel in a
        // CodedException, so onError handlers downstream can read the status.
        if (baseResponse.isOk) {
            return RxPresenter.createObservable(baseResponse.result)
        } else {
            return Observable.error(CodedException(baseResponse.status,baseResponse.msg))
        }
    }
}
