/*
 * Turns a face-template response into a list of VideoTemplateConcat wrappers, one per
 * AIFaceTemplateBean, for use as a flatMap step. Status "1" with templates yields the wrapped
 * list. Status "1" with no templates yields a CodedException with code "-1" and the commom_empty
 * text. Any other status yields a CodedException carrying the server status and message.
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

internal object AiAnimTemplateMapper : Function<BaseResponse<List<AIFaceTemplateBean>>, ObservableSource<out List<VideoTemplateConcat>>> {
    override fun apply(it: BaseResponse<List<AIFaceTemplateBean>>): ObservableSource<out List<VideoTemplateConcat>> {
        // Success is the literal status string "1" and not isOk, so a status such as "01" or null
        // counts as a failure.
        return if (TextUtils.equals(it.status, "1")) {
            if (!Utils.isEmptyList(it.result)) {
                val list: MutableList<VideoTemplateConcat> = mutableListOf()
                // Order is kept: three templates give three wrappers, and each holds the template
                // at the same index as item.
                for (i in it.result!!.indices) {
                    val videoTemplate = VideoTemplateConcat()
                    videoTemplate.item = it.result!![i]
                    list.add(videoTemplate)
                }
                if (!Utils.isEmptyList(list)) {
                    RxPresenter.createObservable(list)
                } else {
                    Observable.error(CodedException("-1", App.getInstance().getString(R.string.commom_empty)))
                }
            } else {
                Observable.error(CodedException("-1", App.getInstance().getString(R.string.commom_empty)))
            }
        } else {
            Observable.error(CodedException(it.status, it.msg))
        }
    }
}
