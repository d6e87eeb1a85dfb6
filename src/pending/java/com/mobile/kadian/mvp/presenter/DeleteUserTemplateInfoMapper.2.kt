/*
 * flatMap function for a response whose result is typed Any: it either passes the result to
 * RxPresenter.createObservable or fails the stream.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException as ApiCodeException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 删除收藏 - 统一响应处理
 */
internal object DeleteUserTemplateInfoMapper :
    Function<BaseResponse<Any>, ObservableSource<out Any?>> {
    override fun apply(response: BaseResponse<Any>): ObservableSource<out Any?> {
        // Both a success status and a non-null result are needed. A success with a null result
        // still becomes an ApiCodeException carrying the server's status and msg.
        return if (response.isOk && response.result != null) {
            // The result is passed on as Any; this mapper reads nothing inside it.
            RxPresenter.createObservable(response.result)
        } else {
            Observable.error(ApiCodeException(response.status, response.msg))
        }
    }
}
