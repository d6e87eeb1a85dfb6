package com.mobile.kadian.service

import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import presenter.BasePresenter2
import tn.s
import tn.x
import wn.n_2

/**
 * Makes logTemplateMake fail on a non-ok status instead of passing silently.
 */
object TaskStatusMapper : n_2<BaseResponse<*>, x<Any>> {
    override fun apply(t: BaseResponse<*>): x<Any> {
        return t.checkStatus()
    }

    private fun BaseResponse<*>.checkStatus(): x<Any> {
        if (isOk) {
            // Emits a placeholder Any(), since callers only need success or failure.
            return BasePresenter2.createObservable(Any())
        } else {
            return s.error(CodedException(status, msg))
        }
    }
}
