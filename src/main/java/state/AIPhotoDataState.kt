package state

import androidx.lifecycle.MutableLiveData
import net.gardanex.ApiException2
import net.gardanex.ErrorCode

/**
 * Outcome of one view-model request as the screens observe it: Success with the data, or Error
 * with the failure as an ApiException2 (code and errorMessage).
 */
sealed class AIPhotoDataState<out T> {
    data class Success<out T>(val data: T) : AIPhotoDataState<T>()

    data class Error(val error: ApiException2) : AIPhotoDataState<Nothing>()
}

fun <T> MutableLiveData<AIPhotoDataState<T>>.setSuccess(data: T) {
    value = AIPhotoDataState.Success(data)
}

/**
 * An ApiException2 is passed on as it is; any other failure becomes UNKNOWN with its own message.
 */
fun <T> MutableLiveData<AIPhotoDataState<T>>.setError(e: Throwable) {
    value = AIPhotoDataState.Error(
        e as? ApiException2
            ?: ApiException2(ErrorCode.UNKNOWN.code, e.message ?: ErrorCode.UNKNOWN.message, e)
    )
}
