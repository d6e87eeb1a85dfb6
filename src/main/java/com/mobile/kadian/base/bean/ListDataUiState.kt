/*
 * Normalises the many argument names the list screens use into one set of private values, then
 * exposes each value again under every name and call style those screens read. Each fact is
 * settled once, at construction, by a left-to-right ?: chain: the first non-null named argument
 * wins, and the positional parameter is the last fallback. After construction only the item list
 * can change, because it is a shared mutable ArrayList.
 */
package com.mobile.kadian.base.bean

/**
 * UI state of one load of a paged list (first page, refresh or next page): whether it succeeded,
 * the error text, whether it was a refresh, whether the page was empty, whether more pages may
 * follow, and the items. The first seven parameters are the ListDataUiState order; the named
 * parameters after them are the other names the list screens pass for the same facts (each
 * falls back to the positional one when not given). Screens read either the property or the
 * call form (list / list(), isSuccess / isSuccess(), ...).
 */
typealias ListDataUiState<T> = AiPhotoListState<T>

class AiPhotoListState<T> @JvmOverloads constructor(
    isSuccess: Boolean = true,
    errMessage: String? = "",
    isRefresh: Boolean = false,
    isEmpty: Boolean = false,
    hasMore: Boolean = false,
    isFirstEmpty: Boolean = false,
    listData: List<T>? = null,
    success: Boolean? = null,
    ok: Boolean? = null,
    refreshSuccess: Boolean? = null,
    data: List<T>? = null,
    list: List<T>? = null,
    items: List<T>? = null,
    aiPhotoListDataList: List<T>? = null,
    errorMsg: String? = null,
    errMsg: String? = null,
    errorMessage: String? = null,
    error: String? = null,
    throwable: Throwable? = null,
    refresh: Boolean? = null,
    noData: Boolean? = null,
    needEmptyView: Boolean? = null,
    isEmptyError: Boolean? = null,
    isEmptyVisible: Boolean? = null,
    isNoDataVisible: Boolean? = null,
    loadMore: Boolean? = null,
    enableLoadMore: Boolean? = null,
    /** More pages may follow (the older screens pass it under this name too). */
    isLoadMoreEnd: Boolean? = null,
    /** The list reached its end. */
    loadMoreEnd: Boolean? = null,
    /** Shown as "no more" (the older screens pass isRefresh-like values here). */
    noMore: Boolean? = null,
    val loadMoreFail: Boolean = false,
    val showLoading: Boolean = false,
    val isLoading: Boolean = false,
    val isEmptyRefreshVisible: Boolean = false,
    val isLoadingMoreVisible: Boolean = false,
    val showCards: Boolean = false,
    val tagsVisible: Boolean = false,
    val isListVisible: Boolean = false,
    val isOtherStateVisible: Boolean = false,
    val isErrorVisible: Boolean = false,
    /** True when the load failed for want of a network. */
    noNetwork: Boolean = false,
    /** The server time the page was loaded at (the DIY lists drop older local rows by it). */
    val currentTime: Long = 0L,
) {
    // An explicit success or ok overrides isSuccess. For example, success = false with the default
    // isSuccess = true gives a failed state.
    private val successValue: Boolean = success ?: ok ?: isSuccess
    /** refreshSuccess: the paint lists pass "this load refreshed the list" under this name. */
    private val refreshValue: Boolean = refresh ?: refreshSuccess ?: isRefresh
    // The chosen list is copied into a new ArrayList, so later changes to the caller's list do not
    // show here. With no list given, the state holds an empty ArrayList, never null.
    private val listItems: ArrayList<T> =
        ArrayList(listData ?: data ?: list ?: items ?: aiPhotoListDataList ?: emptyList())
    private val emptyValue: Boolean =
        noData ?: needEmptyView ?: isEmptyError ?: isEmptyVisible ?: isNoDataVisible ?: isEmpty
    // Example: hasMore = true with no named flag gives hasMoreValue true, so loadMoreEnd and
    // noMore below default to false.
    private val hasMoreValue: Boolean = loadMore ?: enableLoadMore ?: isLoadMoreEnd ?: hasMore
    // errMessage counts only when non-empty, so its default "" falls through to the named texts
    // and then to the throwable's message. With all of them absent the text is "", never null.
    private val errorValue: String =
        errMessage?.takeIf { it.isNotEmpty() } ?: errorMsg ?: errMsg ?: errorMessage ?: error
        ?: throwable?.message ?: ""
    private val noNetworkValue: Boolean = noNetwork

    val isFirstEmpty: Boolean = isFirstEmpty
    val timestamp: Long get() = currentTime
    val loadMoreEnd: Boolean = loadMoreEnd ?: !hasMoreValue
    val noMore: Boolean = noMore ?: !hasMoreValue
    val throwable: Throwable? = throwable

    // The getter is renamed because a Kotlin Boolean property named isX already compiles to isX()
    // on the JVM, which would clash with the function of the same name below. The same holds for
    // the other @JvmName pairs.
    @get:JvmName("getIsSuccess")
    val isSuccess: Boolean get() = successValue
    fun isSuccess(): Boolean = successValue

    val success: Boolean get() = successValue
    val isOk: Boolean get() = successValue

    @get:JvmName("getIsRefresh")
    val isRefresh: Boolean get() = refreshValue
    fun isRefresh(): Boolean = refreshValue

    // Any load that is not a refresh counts as load-more, including a failed first load built with
    // the default isRefresh = false.
    @get:JvmName("getIsLoadMore")
    val isLoadMore: Boolean get() = !refreshValue
    fun isLoadMore(): Boolean = !refreshValue

    @get:JvmName("getIsEmpty")
    val isEmpty: Boolean get() = emptyValue
    fun isEmpty(): Boolean = emptyValue

    val hasMore: Boolean get() = hasMoreValue
    fun hasMore(): Boolean = hasMoreValue

    @get:JvmName("getIsError")
    val isError: Boolean get() = !successValue
    fun isError(): Boolean = !successValue
    fun isFail(): Boolean = !successValue

    @get:JvmName("getIsNoNetwork")
    val isNoNetwork: Boolean get() = noNetworkValue
    fun isNoNetwork(): Boolean = noNetworkValue

    // All list accessors return the same ArrayList instance, so an item added through list() also
    // shows through data and listData.
    val listData: ArrayList<T> get() = listItems
    fun listData(): ArrayList<T> = listItems
    val list: ArrayList<T> get() = listItems
    fun list(): ArrayList<T> = listItems
    val data: ArrayList<T> get() = listItems
    fun items(): ArrayList<T> = listItems

    val errMessage: String get() = errorValue
    fun errMessage(): String = errorValue
    val errorMessage: String get() = errorValue
    fun errorMessage(): String = errorValue
    val errorMsg: String get() = errorValue
    val errMsg: String get() = errorValue
    val message: String get() = errorValue
    fun message(): String = errorValue

    // Prints the item count, not the items.
    override fun toString(): String =
        "AiPhotoListState(isSuccess=$successValue, isRefresh=$refreshValue, isEmpty=$emptyValue, " +
            "hasMore=$hasMoreValue, size=${listItems.size}, errMessage=$errorValue)"
}
