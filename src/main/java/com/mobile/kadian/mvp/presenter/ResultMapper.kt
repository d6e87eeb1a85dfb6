package com.mobile.kadian.mvp.presenter

import app.error.CodedException
import app.helper.observableOf
import com.mobile.kadian.bean.HttpResult
import io.reactivex.rxjava3.core.Observable

internal class ResultMapper : (HttpResult<*>) -> Observable<*> {
    override operator fun invoke(it: HttpResult<*>): Observable<*> {
        // Passes result through unchanged; a null result fails the stream (NullSafeResultMapper
        // stands in a value for it). A non-ok status becomes CodedException carrying status and msg.
        return if (it.isOk) observableOf(it.result!!) else Observable.error<Any>(
            CodedException(
                it.status,
                it.msg
            )
        )
    }

    companion object {
        val instance = ResultMapper()
    }
}
