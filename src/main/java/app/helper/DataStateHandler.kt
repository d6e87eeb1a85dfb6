/*
 * Runs network calls from a BaseViewModel and hands their outcome to the screen. launchRequest and
 * launchState turn a null response into a thrown ApiException2, so viewModel.request takes its
 * failure path and posts to the LiveData. launchLogged posts nothing; it only forwards an ok
 * response or logs. On the observing side, handle unpacks the posted AIPhotoDataState through
 * parseState, so a screen pairs one launch call in its view-model with one handle call in its
 * observer.
 */
package app.helper

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.bean.HttpResult
import helper.parseState
import helper.request
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import net.gardanex.ApiException2
import net.gardanex.ErrorCode
import state.AIPhotoDataState

/**
 * The view-model request helpers of helper/ViewModelExt.kt under the names the pay screen and the
 * result screen call. A null response counts as a failure (UNKNOWN).
 */
object DataStateHandler {

    /** Posts the response's result, or the failure, to [state]; the loading dialog shows when asked. */
    fun <T> launchRequest(
        viewModel: BaseViewModel,
        call: suspend () -> HttpResult<T>?,
        state: MutableLiveData<AIPhotoDataState<T>>,
        showLoading: Boolean = false,
        loadingMessage: String = "",
    ): Job = viewModel.request({ call() ?: throw ApiException2(ErrorCode.UNKNOWN) }, state, showLoading, loadingMessage)

    /**
     * A second name for launchRequest with the same parameters; the two behave identically.
     */
    fun <T> launchState(
        viewModel: BaseViewModel,
        call: suspend () -> HttpResult<T>?,
        state: MutableLiveData<AIPhotoDataState<T>>,
        showLoading: Boolean = false,
        loadingMessage: String = "",
    ): Job = launchRequest(viewModel, call, state, showLoading, loadingMessage)

    /** Hands an ok response to [success]; a failed or thrown request is only logged. */
    fun <T> launchLogged(
        viewModel: BaseViewModel,
        call: suspend () -> HttpResult<T>?,
        success: (HttpResult<T>) -> Unit,
    ): Job = viewModel.viewModelScope.launch {
        try {
            // Any Exception from call or from success ends in the catch below, so the coroutine
            // finishes with a log line instead of failing.
            val response = call()
            // A null response and one whose isOk is false both go to the log; for null, status and
            // msg are logged as null.
            if (response != null && response.isOk) success(response)
            else Logger.log("request failed: %s %s", response?.status, response?.msg)
        } catch (e: Exception) {
            Logger.log("request failed", e)
        }
    }

    /** Runs the call and returns its response as it is; the caller checks it. */
    suspend fun <T> executeRequest(call: suspend () -> T): T = helper.executeRequest(call)

    /** Runs onSuccess with the data of a success; a failure goes to onError, or else is shown as a toast. */
    fun <T> handle(
        context: Context?,
        state: AIPhotoDataState<T>,
        onSuccess: (T) -> Unit,
        onError: ((ApiException2) -> Unit)? = null,
    ) = parseState(state, onSuccess, onError ?: { showToast(context, it.errorMessage) })
}
