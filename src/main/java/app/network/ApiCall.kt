/*
 * Pure forwards to ApiUtil with two names per operation. call and safeCall run the same wrapper,
 * and handle and handleResponse the same conversion, so any change in behaviour belongs in ApiUtil
 * and reaches both names.
 */
package app.network

import com.mobile.kadian.http.ApiResult
import com.mobile.kadian.http.ApiUtil
import com.mobile.kadian.http.bean.BaseResponse

/**
 * Coroutine request helpers under the names the view-models use; the work is done by ApiUtil.
 * call/safeCall turn a thrown exception into ApiResult.Error; handle/handleResponse wrap a
 * response as Success (status ok) or Error.
 */
object ApiCall {

    suspend fun <T> call(block: suspend () -> ApiResult<T>): ApiResult<T> = ApiUtil.safeApiCall(block)

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = ApiUtil.safeApiCall(block)

    suspend fun <T> handle(response: BaseResponse<T>): ApiResult<T> = ApiUtil.executeResponse(response)

    suspend fun <T> handleResponse(response: BaseResponse<T>): ApiResult<T> = ApiUtil.executeResponse(response)
}
