/*
 * Helpers that turn network calls into an ApiResult instead of throwing.
 */
package com.mobile.kadian.http

import com.mobile.kadian.http.bean.BaseResponse

import kotlinx.coroutines.coroutineScope

object ApiUtil {

    /**
     * Any exception thrown by call becomes an Error, so callers handle failures through
     * checkResult alone.
     */
    suspend fun <T> safeApiCall(
        call: suspend () -> ApiResult<T>,
        errorMessage: String? = null
    ): ApiResult<T> {
        return try {
            call()
        } catch (e: Exception) {
            ApiResult.Error(BaseResponse<Any>().apply {
                // errorMessage wins over the exception text, which may itself be null.
                msg = errorMessage ?: e.localizedMessage
                // "999" is this local status code for a thrown exception, as opposed to a status
                // sent by the server.
                status = "999"
            })
        }
    }

    suspend fun <T> executeResponse(
        response: BaseResponse<T>,
        successBlock: (BaseResponse<T>) -> Unit = {},
        errorBlock: (BaseResponse<T>) -> Unit = {}
    ): ApiResult<T> {
        return coroutineScope {
            // The hook runs before the result is wrapped. Success carries only response.result,
            // while Error keeps the whole response.
            if (response.isOk()) {
                successBlock(response)
                ApiResult.Success(response.result)
            } else {
                errorBlock(response)
                ApiResult.Error(response)
            }
        }
    }
}
