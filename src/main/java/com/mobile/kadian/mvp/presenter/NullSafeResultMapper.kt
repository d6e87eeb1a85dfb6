/*
 * Unwraps an HttpResult into a one-item stream and puts a plain Any in place of a null result; a
 * non-ok status gives a CodedException error carrying status and msg.
 */
package com.mobile.kadian.mvp.presenter

import app.error.CodedException
import app.helper.observableOf
import com.mobile.kadian.bean.HttpResult
import io.reactivex.rxjava3.core.Observable

internal class NullSafeResultMapper : (HttpResult<*>) -> Observable<*> {
    override operator fun invoke(it: HttpResult<*>): Observable<*> {
        return if (it.isOk) observableOf(it.result ?: Any())
        else Observable.error<Any>(CodedException(it.status, it.msg))
    }

    companion object {
        val instance = NullSafeResultMapper()
    }
}
