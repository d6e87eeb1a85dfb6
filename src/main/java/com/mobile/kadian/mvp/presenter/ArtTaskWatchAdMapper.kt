package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CheckWatchAdBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 艺术任务看广告响应映射
 */
private object ArtTaskWatchAdMapper :
    Function<BaseResponse<CheckWatchAdBean>, ObservableSource<out CheckWatchAdBean>> {
    override fun apply(it: BaseResponse<CheckWatchAdBean>): ObservableSource<out CheckWatchAdBean> {
        // Unlike the free-template mapper, a null result is not rejected here. Only isOk decides
        // between emitting and CodedException.
        return if (it.isOk) RxPresenter.createObservable(it.result)
        else Observable.error(CodedException(it.status, it.msg))
    }
}
