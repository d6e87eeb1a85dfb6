/*
 * Checks an AI avatar list response and emits the list unchanged through
 * RxPresenter.createObservable when the status is "1" and the list is not empty. The object keeps
 * no state and can be reused for every response.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils

import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.util.Utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.ArrayList

/**
 * 获取AI头像列表 - 成功处理
 */
internal object GetAiAvatarListMapper :
    Function<BaseResponse<ArrayList<AiArtTaskResult>?>, ObservableSource<out ArrayList<AiArtTaskResult>?>> {
    override fun apply(baseResponse: BaseResponse<ArrayList<AiArtTaskResult>?>): ObservableSource<out ArrayList<AiArtTaskResult>?> {
        // Only status "1" is success. Otherwise the server's status and msg become a
        // CodedException.
        return if (TextUtils.equals(baseResponse.status, "1")) {
            // Unlike the template mappers, the items are not wrapped; an empty result becomes a
            // CodedException with code "-1" and the app's empty-list string.
            if (!Utils.isEmptyList(baseResponse.result)) {
                RxPresenter.createObservable(baseResponse.result)
            } else {
                Observable.error(
                    CodedException(
                        "-1",
                        App.getInstance().getString(R.string.commom_empty)
                    )
                )
            }
        } else Observable.error(
            CodedException(
                baseResponse.status,
                baseResponse.msg
            )
        )
    }
}
