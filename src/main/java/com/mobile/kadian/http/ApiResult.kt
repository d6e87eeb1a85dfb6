/*
 * Outcome of a network call. It holds either the parsed result or the whole failed BaseResponse.
 */
package com.mobile.kadian.http

import com.mobile.kadian.http.bean.BaseResponse

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val exception: BaseResponse<*>) : ApiResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

    /**
     * The class is sealed with two subclasses, so exactly one callback runs.
     */
    fun checkResult(
        success: (result: T) -> Unit,
        error: (error: BaseResponse<*>) -> Unit
    ) {
        if (this is Success<out T>) {
            success(data)
        } else if (this is Error) {
            error(exception)
        }
    }
}
