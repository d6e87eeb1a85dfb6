/*
 * Maps one poll of an AI art task to success, retry or failure. A finished task goes downstream. A
 * task still loading becomes an AIFaceRunningException, which RunningFaceFilter matches so that
 * RetryOnRunningTransformer can wait and poll again. Anything else becomes a CodedException with
 * the server status and message.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object DelayTaskMapper : Function<BaseResponse<AiArtTaskResult>, ObservableSource<out AiArtTaskResult>> {
    override fun apply(it: BaseResponse<AiArtTaskResult>): ObservableSource<out AiArtTaskResult> {
        // The success test comes first, so an OK result that passes isSuccess is emitted even if
        // isLoading would also hold. A loading result is retried whether or not isOk holds.
        return if (it.isOk && it.result != null && it.result.isSuccess()) {
            RxPresenter.createObservable(it.result)
        } else if (it.result != null && it.result.isLoading()) {
            // Task still running: signal the retry logic to poll again
            Observable.error(AIFaceSwappingTemplatePreviewPresenter.AIFaceRunningException())
        } else {
            Observable.error(CodedException(it.status, it.msg))
        }
    }
}
