/*
 * Turns a response listing collected AI templates into VideoTemplateConcat wrappers, or into an
 * error stream. With a success status and a non-empty result, each template is wrapped one-to-one
 * and the list goes to RxPresenter.createObservable. A success status with an empty result emits a
 * CodedException with code "-1" and the app's empty-list string. The object keeps no state, so one
 * shared instance serves every call.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils

import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.util.Utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.ArrayList

/**
 * AI模板收藏列表 - 成功处理
 */
internal object GetAiCollectTemplateMapper :
    Function<BaseResponse<List<AIFaceTemplateBean>>, ObservableSource<out List<VideoTemplateConcat>>> {
    override fun apply(baseResponse: BaseResponse<List<AIFaceTemplateBean>>): ObservableSource<out List<VideoTemplateConcat>> {
        // Status "1" alone is success. Other statuses become a CodedException carrying the
        // server's status and msg.
        return if (TextUtils.equals(baseResponse.status, "1")) {
            // An empty collection is signalled as an error with the empty-list message, not as an
            // empty list, so it reaches the subscriber's error path.
            if (!Utils.isEmptyList(baseResponse.result)) {
                val list: MutableList<VideoTemplateConcat> = ArrayList<VideoTemplateConcat>()
                var i = 0
                // Keeps the server order: a result of 3 templates yields 3 wrappers whose item is
                // result[0], result[1] and result[2].
                while (i < baseResponse.result!!.size) {
                    val videoTemplateConcat = VideoTemplateConcat()
                    videoTemplateConcat.item = baseResponse.result!!.get(i)
                    list.add(videoTemplateConcat)
                    i++
                }
                if (!Utils.isEmptyList(list)) {
                    RxPresenter.createObservable(list)
                } else {
                    Observable.error(
                        CodedException(
                            "-1",
                            App.getInstance().getString(R.string.commom_empty)
                        )
                    )
                }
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
