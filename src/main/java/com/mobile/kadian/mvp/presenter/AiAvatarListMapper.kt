/*
 * Unwraps an AI art task list response. Status "1" with a non-empty list passes it through
 * RxPresenter.createObservable. Status "1" with an empty result becomes a CodedException with code
 * "-1" and the commom_empty text, so subscribers receive an empty page as an error. Any other
 * status becomes a CodedException with the server status and message.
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

internal object AiAvatarListMapper : Function<BaseResponse<ArrayList<AiArtTaskResult>>, ObservableSource<out ArrayList<AiArtTaskResult>>> {
    override fun apply(t: BaseResponse<ArrayList<AiArtTaskResult>>): ObservableSource<out ArrayList<AiArtTaskResult>> {
        return if (TextUtils.equals(t.status, "1")) {
            if (!Utils.isEmptyList(t.result)) {
                RxPresenter.createObservable(t.result)
            } else {
                // The "-1" code is set here and not by the server, which lets an error handler
                // tell an empty result from a server failure.
                Observable.error(CodedException("-1", App.getInstance().getString(R.string.commom_empty)))
            }
        } else {
            Observable.error(CodedException(t.status, t.msg))
        }
    }
}
