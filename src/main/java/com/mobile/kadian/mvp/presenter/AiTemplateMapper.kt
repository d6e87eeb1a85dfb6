/*
 * Unwraps a list of AI art task results. Status "1" with a non-empty list passes it through
 * RxPresenter.createObservable. Status "1" with an empty result becomes a CodedException with code
 * "-1". Any other status becomes a CodedException with the server status and message.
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

internal object AiTemplateMapper : Function<BaseResponse<List<AiArtTaskResult>>, ObservableSource<out List<AiArtTaskResult>>> {
    override fun apply(t: BaseResponse<List<AiArtTaskResult>>): ObservableSource<out List<AiArtTaskResult>> {
        return if (TextUtils.equals(t.status, "1")) {
            if (!Utils.isEmptyList(t.result)) {
                RxPresenter.createObservable(t.result)
            } else {
                // The message comes from the app string resources, so it follows the device
                // locale.
                Observable.error(CodedException("-1", App.getInstance().getString(R.string.commom_empty)))
            }
        } else {
            Observable.error(CodedException(t.status, t.msg))
        }
    }
}
