/*
 * Turns a template-list response into an observable: on success it emits the list minus entries
 * flagged isBanner, isBlind or isJumpUrl, otherwise it fails with a CodedException built from the
 * response status and msg.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * AI换脸响应过滤掉推广位
 */
private object AIFaceTemplateMapper :
    Function<BaseResponse<MutableList<AIFaceTemplateBean>>, ObservableSource<out MutableList<AIFaceTemplateBean>>> {
    override fun apply(it: BaseResponse<MutableList<AIFaceTemplateBean>>): ObservableSource<out MutableList<AIFaceTemplateBean>> {
        return if (it.isOk) {
            // Null or empty results skip filtering and pass on unchanged; for example, three beans
            // with one banner emit a new two-element list.
            if (it.result != null && it.result.size > 0) {
                RxPresenter.createObservable(it.result.filter { !it.isBanner && !it.isBlind && !it.isJumpUrl }.toMutableList())
            } else {
                RxPresenter.createObservable(it.result)
            }
        } else {
            Observable.error(CodedException(it.status, it.msg))
        }
    }
}
