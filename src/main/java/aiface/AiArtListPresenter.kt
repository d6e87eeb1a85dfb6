/*
 * Pages the user's AI art tasks into the list view and follows the newest task until it is made. A
 * shared page counter goes up before each next-page request and back down when that page comes
 * back empty or fails. While a task is made, a one-second counter drives the progress and a
 * polling chain asks for the task after 8 s. When the poll ends either way the counter is stopped,
 * and a result first gets a short run from 90 to 100 before the view receives it.
 */
package aiface

import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiArtTaskResult
import app.error.CodedException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Presenter of the AI art works list (AiArtListActivity): pages the user's AI art tasks
 * (v7.Faceai/showTask), waits for the newest one while it is still being made
 * (v7.Faceai/showTaskDesc, every 3 s) and saves a result image through AiFacePresenter3.
 */
class AiArtListPresenter : AiFacePresenter3() {

    /**
     * Last page number requested, starting at 1.
     */
    private var page = 1
    private var progressDisposable: Disposable? = null

    fun refreshTemplates(type: Int, isRefresh: Boolean) {
        page = 1
        loadTemplatePage(1, isRefresh)
    }

    /** The next page; type and date are not part of the request. */
    fun loadTemplatePageForType(type: Int, date: String?) {
        page++
        loadTemplatePage(page, false)
    }

    private fun loadTemplatePage(pageNo: Int, isRefresh: Boolean) {
        // The full-page loading appears only for a first page that is not a refresh.
        if (pageNo == 1 && !isRefresh && isViewAttached()) {
            getView().showPageLoading()
        }
        addDisposable(api!!.getArtTaskList(pageNo, PAGE_SIZE)
            .flatMap(OkResultMapperF)
            .compose(schedulerTransformer())
            .subscribe({ result ->
                if (isViewAttached()) {
                    // A result that is not a List counts as an empty page.
                    val list = (result as? List<*>) ?: emptyList<Any>()
                    if (list.isEmpty()) {
                        if (pageNo > 1) {
                            getView().showMoreEnd()
                        } else {
                            getView().pageError(App.instance.getString(R.string.commom_empty))
                        }
                        // An empty page rolls the counter back: if page 3 is empty, page becomes
                        // 2, so the next loadTemplatePageForType asks for page 3 again.
                        page = pageNo - 1
                    } else if (pageNo > 1) {
                        getView().showMoreComplete(list)
                    } else {
                        getView().showResult(list)
                    }
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    if (pageNo > 1) {
                        getView().showMoreError(getErrorMessage(e as Throwable))
                    } else {
                        getView().pageError(getErrorMessage(e as Throwable))
                    }
                }
                // Decrements the current counter rather than setting it from pageNo.
                page--
            }))
    }

    /** Counts a save of the work's template (v5.Tenface/count, type 2). */
    fun prefetchConfig(tid: Int) {
        // The last argument, 1, is the value countSave in AiFacePresenter2 sends for an image
        // result.
        addDisposable(api!!.getAICount(tid, 2, 1)
            .compose(schedulerTransformer())
            .subscribe(SaveLogSuccessConsumer as io.reactivex.rxjava3.functions.Consumer<Any>, SaveLogErrorConsumer))
    }

    /**
     * Waits for the newest AI art task: the progress climbs to 90 % over 38 s while the task is
     * still loading, then runs to 100 % and the view gets makeLatestAiSuccess(result).
     */
    fun loadAiArtResult() {
        stopProgress()
        // Emits ticks 0 through 38, one per second (39 values), to ProgressConsumer, which is
        // given WAIT_SECONDS and this presenter.
        progressDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(WAIT_SECONDS + 1L)
            .compose(schedulerTransformer())
            .subscribe(ProgressConsumer(WAIT_SECONDS, this) as io.reactivex.rxjava3.functions.Consumer<Any>)
        progressDisposable?.let { addDisposable(it) }
        // The timer sits upstream of retryWhen, so every resubscription made by retryWhen waits
        // the 8 s again before the next getArtTaskDesc.
        addDisposable(Observable.timer(FIRST_POLL_SECONDS, TimeUnit.SECONDS)
            .concatMap { api!!.getArtTaskDesc() }
            .flatMap(AiArtTaskMapper)
            .retryWhen(RetryOnLoadingMapper)
            .compose(schedulerTransformer())
            .subscribe({ result ->
                stopProgress()
                finishProgress(result as AiArtTaskResult)
            }, { e ->
                stopProgress()
                if (isViewAttached()) {
                    getView().loadingComplete()
                    // A CodedException with no message shows server_error_tip instead of an empty
                    // text.
                    getView().showError(if (e is CodedException && e.message.isNullOrEmpty())
                        App.instance.getString(R.string.server_error_tip) else getErrorMessage(e as Throwable))
                }
            }))
    }

    /** Runs the last 10 % over about 3 s, then hands the result to the view. */
    private fun finishProgress(result: AiArtTaskResult) {
        // Emits 0, 1, 2 and 3, the first at once and then one per second, and completes after 3.
        addDisposable(Observable.intervalRange(0, FINISH_SECONDS + 1L, 0, 1, TimeUnit.SECONDS)
            .compose(schedulerTransformer())
            .subscribe({ tick ->
                if (isViewAttached()) {
                    // The ticks give fractions 0, 1/3, 2/3 and 1. The bar gets 90 plus ten times
                    // the interpolated fraction, cut to an int.
                    val fraction = min(1F * (tick as Long) / FINISH_SECONDS, 1F)
                    getView().changeProgress(90 + (10 * getInterpolator().getInterpolation(fraction)).toInt())
                }
            }, {}, {
                // The result reaches the view only on completion, after the last tick. Errors in
                // the ticks are ignored.
                if (isViewAttached()) {
                    getView().makeLatestAiSuccess(result)
                }
            }))
    }

    /**
     * Clears the reference in every case. Only a counter that is not yet disposed goes through
     * removeDisposable.
     */
    private fun stopProgress() {
        progressDisposable?.let {
            if (!it.isDisposed) {
                removeDisposable(it)
            }
        }
        progressDisposable = null
    }

    companion object {
        private const val PAGE_SIZE = 10
        private const val WAIT_SECONDS = 38
        private const val FIRST_POLL_SECONDS = 8L
        private const val FINISH_SECONDS = 3
    }
}
