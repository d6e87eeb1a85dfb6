package com.mobile.kadian.mvp.presenter

import app.error.CodedException
import app.helper.observableOf
import com.mobile.kadian.bean.HttpResult
import tn.s

internal class NullSafeResultMapper : (HttpResult<*>) -> s<*> {
    override operator fun invoke(it: HttpResult<*>): s<*> {
        // Substitutes a plain Any for a null result, so an ok response still emits one value.
        return if (it.isOk) observableOf(it.result ?: Any())
        else s.error<Any>(CodedException(it.status, it.msg))
    }

    companion object {
        val instance = NullSafeResultMapper()
    }
}
