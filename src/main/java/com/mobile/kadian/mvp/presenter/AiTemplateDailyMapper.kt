/*
 * Turns a daily-template response into an ObservableSource. A success status yields the result
 * through RxPresenter.createObservable, and any other status gives a failed stream with
 * CodedException.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AiTemplateDailyMapper :
    Function<BaseResponse<DailyNewTemplateBean>, ObservableSource<out DailyNewTemplateBean>> {
    override fun apply(t: BaseResponse<DailyNewTemplateBean>): ObservableSource<out DailyNewTemplateBean> {
        // Success means the status equals "1" exactly. TextUtils.equals accepts null, so a missing
        // status goes to the error branch.
        return if (TextUtils.equals(t.status, "1")) {
            RxPresenter.createObservable(t.result)
        } else
            Observable.error(CodedException(t.status, t.msg))
    }
}
