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
 * 获取每日推荐 - 成功处理
 */
internal object FetchDailyMapper :
    Function<BaseResponse<DailyNewTemplateBean?>, ObservableSource<out DailyNewTemplateBean?>> {
    override fun apply(baseResponse: BaseResponse<DailyNewTemplateBean?>): ObservableSource<out DailyNewTemplateBean?> {
        // On status "1" the result is passed on with no null or empty check, unlike the list
        // mappers. Other statuses become a CodedException with status and msg.
        return if (TextUtils.equals(baseResponse.status, "1")) {
            RxPresenter.createObservable(baseResponse.result)
        } else Observable.error(
            CodedException(
                baseResponse.status,
                baseResponse.msg
            )
        )
    }
}
