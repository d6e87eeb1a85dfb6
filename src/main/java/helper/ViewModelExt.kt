/*
 * Every request variant ends in requestWithCallbacks or requestNoCheck. Both launch in
 * viewModelScope and catch every throw with runCatching, and requestWithCallbacks also turns a
 * null or non-ok HttpResult into ApiException2. The LiveData variant wraps results as
 * AIPhotoDataState, which parseState and handler unpack later on the observer side. When the
 * loading dialog is asked for, it is hidden before either callback runs, whether the block
 * succeeded or failed.
 */
package helper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.bean.HttpResult
import errors.ErrorConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.gardanex.ApiException2
import net.gardanex.ErrorCode
import state.AIPhotoDataState

/**
 * Request helpers of the view models: the block runs in viewModelScope, a response whose status
 * is not ok (or that throws) is a failure, and the optional loading dialog is shown and hidden
 * through [BaseViewModel.loadingChange].
 */

/** Posts the response's result, or the failure, to resultState. */
fun <T> BaseViewModel.request(
    block: suspend () -> HttpResult<T>?,
    resultState: MutableLiveData<AIPhotoDataState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "",
): Job = request(block, { resultState.value = AIPhotoDataState.Success(it) },
    { resultState.value = AIPhotoDataState.Error(it) }, isShowDialog, loadingMessage)

/** Hands the response's result to success, or the failure to error. */
fun <T> BaseViewModel.request(
    block: suspend () -> HttpResult<T>?,
    success: (T) -> Unit,
    error: (ApiException2) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "",
): Job = requestWithCallbacks(block, success, { error(toApiException(it)) }, isShowDialog, loadingMessage)

/** As [request], with the failure as it was thrown. */
fun <T> BaseViewModel.requestWithCallbacks(
    block: suspend () -> HttpResult<T>?,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "",
): Job {
    // postValue can be called from any thread; the dialog appears once the main thread handles it.
    if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
    return viewModelScope.launch {
        val result = runCatching {
            val response = block()
                ?: throw ApiException2(ErrorCode.UNKNOWN.code, ErrorCode.UNKNOWN.message, null)
            if (!response.isOk) {
                // A missing or non-numeric status falls back to the UNKNOWN code. For example,
                // status "401" with msg "expired" throws code 401 with "expired".
                throw ApiException2(response.status?.toIntOrNull() ?: ErrorCode.UNKNOWN.code,
                    response.msg ?: ErrorCode.UNKNOWN.message, null)
            }
            response.result
        }
        // This is reached after any throw from block, since runCatching has caught it, so the
        // dialog is gone before the result is handled.
        if (isShowDialog) loadingChange.dismissDialog.postValue(false)
        // A throw inside success or error is outside runCatching and goes to the scope's own
        // handling.
        result.onSuccess { success(it) }.onFailure { error(it) }
    }
}

/** Hands the whole response to success whatever its status; only a thrown failure goes to error. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> HttpResult<T>?,
    success: (HttpResult<T>) -> Unit,
    error: (Throwable) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "",
): Job {
    if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
    return viewModelScope.launch {
        val result = runCatching {
            // There is no isOk check here, so the caller reads status and msg itself.
            block() ?: throw ApiException2(ErrorCode.UNKNOWN.code, ErrorCode.UNKNOWN.message, null)
        }
        if (isShowDialog) loadingChange.dismissDialog.postValue(false)
        result.onSuccess { success(it) }.onFailure { error(it) }
    }
}

/** Runs onSuccess with the data of a success, or onError with the failure. */
fun <T> parseState(
    state: AIPhotoDataState<T>,
    onSuccess: (T) -> Unit,
    onError: ((ApiException2) -> Unit)? = null,
) {
    // An Error state with no onError does nothing.
    when (state) {
        is AIPhotoDataState.Success -> onSuccess(state.data)
        is AIPhotoDataState.Error -> onError?.invoke(state.error)
    }
}

/** [parseState] under the parameter names the AI photo detail screen passes. */
fun <T> handler(
    state: AIPhotoDataState<T>,
    success: (T) -> Unit,
    error: ((ApiException2) -> Unit)? = null,
) = parseState(state, success, error)

/**
 * An ApiException2 passes through as it is and keeps its server code. Any other throwable gets the
 * UNKNOWN code and ErrorConverter's user message, with the original kept as the third argument.
 */
private fun toApiException(e: Throwable): ApiException2 =
    e as? ApiException2 ?: ApiException2(ErrorCode.UNKNOWN.code, ErrorConverter.convert(e), e)

/** [request] under the name the DIY result view model calls. */
fun <T> BaseViewModel.launch(
    block: suspend () -> HttpResult<T>?,
    result: MutableLiveData<AIPhotoDataState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "",
): Job = request(block, result, isShowDialog, loadingMessage)

/** Runs the block on the IO dispatcher and returns what it gives; workers check the response themselves. */
suspend fun <T> executeRequest(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
