package com.mobile.kadian.mvp.presenter

import android.text.TextUtils
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

internal object FetchDataFromNetworkDailyMapper :
    io.reactivex.rxjava3.functions.Function<BaseResponse<DailyNewTemplateBean>, ObservableSource<out DailyNewTemplateBean>> {
    override fun apply(t: BaseResponse<DailyNewTemplateBean>): ObservableSource<out DailyNewTemplateBean> {
        // Success means the status is exactly "1", checked directly instead of through isOk().
        // TextUtils.equals is null-safe, so a null status becomes a CodedException rather than
        // a crash.
        return if (TextUtils.equals(t.status, "1")) {
            RxPresenter.createObservable(t.result)
        } else {
            Observable.error(CodedException(t.status, t.msg))
        }
    }
}
