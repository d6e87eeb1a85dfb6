@file:JvmName("ApiRequestsJoin")

package app.helper

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.HttpResult
import io.reactivex.rxjava3.core.Observable

/*
 * Kotlin call forms of the ApiRequests statics: the observable is the receiver, and each callback
 * slot also answers to the other names callers give it (the first one given is used). Positional
 * calls fill the first slots in the order ApiRequests takes them; a trailing lambda is the success
 * callback. The receiver's items may be typed nullable, as ApiService declares them; Rx never
 * emits null.
 */

@Suppress("UNCHECKED_CAST")
fun <T : Any> just(value: T): Observable<T> = ApiRequests.just(value) as Observable<T>

fun <T : Any> observableOf(value: T): Observable<T> = just(value)

fun <T> Observable<out HttpResult<out T>?>.subscribeWithLoading(
    model: IModel?,
    view: IView?,
    showLoading: Boolean = true,
    onSuccess: ((HttpResult<T>) -> Unit)? = null,
    onError: ((HttpResult<T>) -> Unit)? = null,
    failure: ((HttpResult<T>) -> Unit)? = null,
    errorCallback: ((HttpResult<T>) -> Unit)? = null,
    successCallback: ((HttpResult<T>) -> Unit)? = null,
    success: ((HttpResult<T>) -> Unit)? = null,
) {
    val ok: (HttpResult<T>) -> Unit = onSuccess ?: successCallback ?: success ?: {}
    ApiRequests.subscribeWithLoading(this, model, view, showLoading, ok, onError ?: failure ?: errorCallback)
}

/** subscribeWithLoading with a failure callback for results whose status is not 1. */
fun <T> Observable<out HttpResult<out T>?>.subscribeWithFailure(
    model: IModel?,
    view: IView?,
    isLoading: Boolean = true,
    onSuccess: (HttpResult<T>) -> Unit,
    onFailed: ((HttpResult<T>) -> Unit)? = null,
) = ApiRequests.subscribeWithLoading(this, model, view, isLoading, onSuccess, onFailed)

fun <T> Observable<out HttpResult<out T>?>.subscribeWithPageLoading(
    model: IModel?,
    view: IView?,
    showLoading: Boolean = true,
    onSuccess: ((HttpResult<T>) -> Unit)? = null,
    onFailed: ((HttpResult<T>) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    isShowLoading: Boolean? = null,
    isPageLoading: Boolean? = null,
    successCallback: ((HttpResult<T>) -> Unit)? = null,
    errorCallback: ((HttpResult<T>) -> Unit)? = null,
    networkErrorCallback: ((Throwable) -> Unit)? = null,
    success: ((HttpResult<T>) -> Unit)? = null,
    failure: ((HttpResult<T>) -> Unit)? = null,
    throwable: ((Throwable) -> Unit)? = null,
) {
    val ok: (HttpResult<T>) -> Unit = onSuccess ?: successCallback ?: success ?: {}
    ApiRequests.subscribeWithPageLoading(
        this, model, view, isShowLoading ?: isPageLoading ?: showLoading, ok,
        onFailed ?: errorCallback ?: failure, onError ?: networkErrorCallback ?: throwable
    )
}

fun <T> Observable<out HttpResult<out T>?>.subscribeWithLoadingHide(
    model: IModel?,
    view: IView?,
    showLoading: Boolean = true,
    successCallback: (HttpResult<T>) -> Unit,
    failed: ((HttpResult<T>) -> Unit)? = null,
    throwable: ((Throwable) -> Unit)? = null,
) = ApiRequests.subscribeWithLoadingHide(this, model, view, showLoading, successCallback, failed, throwable)
