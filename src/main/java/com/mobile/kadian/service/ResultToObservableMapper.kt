/*
 * Unwraps an HttpResult inside flatMap. When isOk is true it passes on result.result through
 * ApiRequests.just; otherwise it emits an Observable error carrying a CodedException built from
 * status and msg, so failures reach the subscriber's error callback. One shared instance lives in
 * the companion.
 */
package com.mobile.kadian.service

import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPaintResult
import app.error.CodedException
import io.reactivex.rxjava3.functions.Function
import app.helper.ApiRequests
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

internal class ResultToObservableMapper : Function<HttpResult<List<AIPaintResult>>, ObservableSource<List<AIPaintResult>>> {
    companion object {
        val instance = ResultToObservableMapper()
    }
    override fun apply(result: HttpResult<List<AIPaintResult>>): ObservableSource<List<AIPaintResult>> {
        return if (result.isOk) {
            ApiRequests.just(result.result) as ObservableSource<List<AIPaintResult>>
        } else {
            val error = CodedException(result.status, result.msg)
            Observable.error(error)
        }
    }
}
