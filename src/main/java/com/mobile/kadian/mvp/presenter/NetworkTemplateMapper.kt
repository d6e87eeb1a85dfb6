/*
 * Wraps each AIFaceTemplateBean of a network template response in a VideoTemplateConcat and emits
 * the list through RxPresenter.createObservable. This happens only when the status is "1" and
 * templates are present. Status "1" with no templates gives a CodedException with code "-1" and
 * the commom_empty text. Any other status gives a CodedException with the server status and
 * message.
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

internal object NetworkTemplateMapper : Function<BaseResponse<List<AIFaceTemplateBean>>, ObservableSource<out List<VideoTemplateConcat>>> {
    override fun apply(t: BaseResponse<List<AIFaceTemplateBean>>): ObservableSource<out List<VideoTemplateConcat>> {
        // TextUtils.equals accepts null, so a missing status falls to the server-error branch and
        // does not throw.
        return if (TextUtils.equals(t.status, "1")) {
            if (!Utils.isEmptyList(t.result)) {
                val list = java.util.ArrayList<VideoTemplateConcat>()
                // Walks the result by index, so two templates give a two-element ArrayList with
                // each template at its original position.
                for (i in 0 until t.result!!.size) {
                    val videoTemplate = VideoTemplateConcat()
                    videoTemplate.item = t.result!![i]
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
            Observable.error(CodedException(t.status, t.msg))
        }
    }
}
