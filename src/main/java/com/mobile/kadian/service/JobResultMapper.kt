/*
 * Turns one poll response into the poll chain's next step: a finished result, a retryable "not
 * done" signal or a final failure.
 */
package com.mobile.kadian.service

import aiface.AiFacePresenter4
import android.text.TextUtils
import com.mobile.kadian.bean.AIFaceResultBean
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object JobResultMapper : Function<BaseResponse<AIFaceResultBean>, ObservableSource<Any>> {
        override fun apply(t: BaseResponse<AIFaceResultBean>): Observable<Any> {
            return t.toResult()
        }

        private fun BaseResponse<AIFaceResultBean>.toResult(): Observable<Any> {

            // result 可能为 null，需要兼容
            if (this.isOk && result != null && !TextUtils.isEmpty(result.getUrl())) {
                return ArtFontTaskService.toObservable(result)
            }
            // status 为 0 表示任务还未完成，交由重试继续轮询
            if (TextUtils.equals(this.status, "0")) {
                // Status "0" becomes AiFaceException, the only error RetryPredicate accepts, so
                // the poll waits and asks again.
                return Observable.error(AiFacePresenter4.AiFaceException())
            } else {
                return Observable.error(CodedException(this.status, this.msg))
            }
        }
    }
