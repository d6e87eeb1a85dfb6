/*
 * Turns a template-list response into a list of VideoTemplateConcat wrappers for flatMap. Success
 * is tested against the literal "1" with TextUtils.equals, which returns false for a null status,
 * so such a response errors with a null status. Every failure reaches subscribers as
 * ApiCodeException; "-1" with the R.string.commom_empty text marks the empty case.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils

import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException as ApiCodeException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.util.Utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.ArrayList

/**
 * 从网络获取列表数据 - 成功处理
 */
internal object FetchDataFromNetworkMapper :
    Function<BaseResponse<List<AIFaceTemplateBean>>, ObservableSource<out List<VideoTemplateConcat>>> {
    override fun apply(baseResponse: BaseResponse<List<AIFaceTemplateBean>>): ObservableSource<out List<VideoTemplateConcat>> {
        // Only status "1" counts as success. Any other status becomes an ApiCodeException with the
        // server's own status and msg.
        return if (TextUtils.equals(baseResponse.status, "1")) {
            // An empty result on success is reported as error "-1" with the localized empty text,
            // so subscribers handle "no data" in onError rather than onNext.
            if (!Utils.isEmptyList(baseResponse.result)) {
                // A new list is built; the response's own list is read but not changed.
                val list: MutableList<VideoTemplateConcat> = ArrayList<VideoTemplateConcat>()
                var i = 0
                // Each bean is wrapped one-to-one in order, with only item set. For example, 3
                // templates give a list of 3 VideoTemplateConcat.
                while (i < baseResponse.result!!.size) {
                    // 包装为 VideoTemplateConcat
                    val videoTemplateConcat = VideoTemplateConcat()
                    // Only item is set; every other field keeps whatever the no-argument
                    // constructor gave it.
                    videoTemplateConcat.item = baseResponse.result!!.get(i)
                    list.add(videoTemplateConcat)
                    i++
                }
                if (!Utils.isEmptyList(list)) {
                    // The wrapped list, in response order, goes to RxPresenter.createObservable.
                    RxPresenter.createObservable(list)
                } else {
                    Observable.error(
                        ApiCodeException(
                            "-1",
                            App.getInstance().getString(R.string.commom_empty)
                        )
                    )
                }
            } else {
                // Reached when Utils.isEmptyList reports the result as empty.
                Observable.error(
                    ApiCodeException(
                        "-1",
                        App.getInstance().getString(R.string.commom_empty)
                    )
                )
            }
        } else Observable.error(
            ApiCodeException(
                baseResponse.status,
                baseResponse.msg
            )
        )
    }
}
