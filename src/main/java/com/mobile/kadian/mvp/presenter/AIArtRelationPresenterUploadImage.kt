/*
 * Turns a COS temporary-credential response into an Observable of its result when isOk is true.
 * Otherwise it gives an error Observable holding a CodedException with the response's status and
 * msg.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CosTemporaryBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Each read of this property builds a new Function.
 */
val uploadImage: Function<BaseResponse<CosTemporaryBean?>, Observable<CosTemporaryBean?>>
    get() = Function { t ->
        if (t.isOk) {
            RxPresenter.createObservable(t.result)
        } else {
            // Status and msg travel inside CodedException so subscribers can tell server errors
            // apart.
            Observable.error(
                CodedException(
                    t.status,
                    t.msg
                )
            )
        }
    }
