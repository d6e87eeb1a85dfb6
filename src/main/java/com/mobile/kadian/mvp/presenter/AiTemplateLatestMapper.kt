/*
 * Unwraps the latest AI art task. Status "1" with a result passes it on. Status "1" without one
 * becomes a CodedException with code "-1" and the commom_empty text. Other statuses become a
 * CodedException with the server status and message.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AiTemplateLatestMapper : Function<BaseResponse<AiArtTaskResult?>, ObservableSource<out AiArtTaskResult?>> {
    override fun apply(t: BaseResponse<AiArtTaskResult?>): ObservableSource<out AiArtTaskResult?> {
        return if (TextUtils.equals(t.status, "1")) {
            // Only a null result is rejected here; the task object's own fields are not checked.
            if (t.result != null) {
                RxPresenter.createObservable(t.result)
            } else {
                Observable.error(CodedException("-1", App.getInstance().getString(R.string.commom_empty)))
            }
        } else {
            Observable.error(CodedException(t.status, t.msg))
        }
    }
}
