/*
 * Turns a template-list response into a single list emission. Under isOk(), a non-empty list is
 * filtered down to beans with none of the five flags, and a null or empty list is passed straight
 * on. When isOk() fails, a CodedException carrying status and msg is emitted instead.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.util.stream.Collectors

internal object FetchDataFromNetworkMapper :
    io.reactivex.rxjava3.functions.Function<BaseResponse<MutableList<AIFaceTemplateBean>>, ObservableSource<out MutableList<AIFaceTemplateBean>>> {
    override fun apply(listResponse: BaseResponse<MutableList<AIFaceTemplateBean>>): ObservableSource<out MutableList<AIFaceTemplateBean>> {
        return if (listResponse.isOk()) {
            // Example: [anim, plain, plain, banner] becomes [plain, plain]. If every bean carries
            // a flag, the result is an empty list, not an error.
            if (listResponse.result != null && listResponse.result!!.size > 0)
                // Filtering collects into a new list, so the response's original list is not
                // modified.
                RxPresenter.createObservable(listResponse.result!!.stream().filter { bean -> !bean.isBanner && !bean.isBlind && !bean.isJumpUrl && !bean.isAiAnim && !bean.isAiDance }.collect(Collectors.toList()))// 过滤AIBanner和盲盒数据
            else
                RxPresenter.createObservable(listResponse.result)
        } else {
            Observable.error(CodedException(listResponse.status, listResponse.msg))
        }
    }
}
