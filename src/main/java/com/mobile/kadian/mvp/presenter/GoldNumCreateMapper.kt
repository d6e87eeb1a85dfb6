/*
 * Converts a gold-count creation response into a stream: a response passing isOk emits its result,
 * and any other fails with a CodedException built from status and msg.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CurrentGoldBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 金币数量创建映射
 */
private object GoldNumCreateMapper :
    Function<BaseResponse<CurrentGoldBean>, ObservableSource<out CurrentGoldBean?>> {
    override fun apply(it: BaseResponse<CurrentGoldBean>): ObservableSource<out CurrentGoldBean?> {
        // There is no null check on result, unlike FreeTemplateNumMapper.
        return if (it.isOk) RxPresenter.createObservable(it.result)
        else Observable.error(CodedException(it.status, it.msg))
    }
}
