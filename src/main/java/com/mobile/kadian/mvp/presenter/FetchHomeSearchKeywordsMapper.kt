/*
 * Maps a search-keyword response to a stream: when isOk holds, the result goes to
 * RxPresenter.createObservable, otherwise the server's status and msg are emitted as a
 * CodedException.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 首页搜索词加载 - 统一响应处理
 */
internal object FetchHomeSearchKeywordsMapper : Function<BaseResponse<List<String?>?>, ObservableSource<out List<String?>?>> {
    override fun apply(response: BaseResponse<List<String?>?>): ObservableSource<out List<String?>?> {
        return if (response.isOk) {
            // The result is passed on with no null or empty check.
            RxPresenter.createObservable(response.result)
        } else {
            Observable.error(CodedException(response.status, response.msg))
        }
    }
}
