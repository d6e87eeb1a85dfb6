package com.mobile.kadian.mvp.presenter

import android.text.TextUtils

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 每日模板响应转换
 */
private object DailyTemplateMapper :
    Function<BaseResponse<DailyNewTemplateBean>, ObservableSource<out DailyNewTemplateBean>> {
    override fun apply(t: BaseResponse<DailyNewTemplateBean>): ObservableSource<out DailyNewTemplateBean> {
        // Success is checked as status equal to "1", not isOk. A null status never matches and
        // ends in CodedException. The result is not null-checked.
        return if (TextUtils.equals(t.status, "1")) {
            RxPresenter.createObservable(t.result)
        } else {
            Observable.error(CodedException(t.status, t.msg))
        }
    }
}
