package com.mobile.kadian.bean

import android.text.TextUtils
import com.mobile.kadian.http.bean.BaseResponse

/**
 * isOk compares the string form of status, so numeric 1 and text "1" both pass.
 */
class HttpResult<T>(result: T) : BaseResponse<T>(result) {

    // Status "1" marks a successful response
    @get:JvmName("isOkStatus")
    val isOk: Boolean
        get() = TextUtils.equals(status?.toString(), "1")

    /** A copy with another result, keeping status and msg. */
    fun copy(result: T = this.result): HttpResult<T> =
        HttpResult(result).also {
            it.status = status
            it.msg = msg
        }
}
