/*
 * Loads, deletes and remakes AI dance records kept in a local table, pages AI photos from the
 * server, and reports every result to the attached view. Work on the local table runs inside
 * Observable.create and takes its threads from TaskFactory's transformer; model requests go
 * through load, which hands them to ApiRequests with a loading flag, while queryTask calls the
 * ApiService directly on the io scheduler. The table handle is opened lazily by dao and closed and
 * dropped in detachView, so a call after detach opens a fresh one. Table and query subscriptions
 * are handed to addDisposable.
 */
@file:Suppress("UPPER_BOUND_VIOLATED", "UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS")
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.base.bean.AiPhotoListState
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.mvp.model.MyWorkModel
import app.ai.contract.DanceApi
import app.ai.contract.DanceTaskView
import app.ai.contract.DanceView
import contract.DanceRecordPresenter
import contract.DanceRecordView
import app.database.AiDanceTaskDao
import app.helper.ApiRequests
import app.network.ApiService
import app.network.OverseasApi
import errors.ErrorConverter
import task.factory.TaskFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter of the AI dance records (AIDanceRecordActivity). The records live in the local
 * AiDanceTaskDao table, newest first; AiDanceTaskService polls the running ones.
 */
class MyWorkPresenter : BasePresenter<DanceApi, DanceTaskView>(), DanceRecordPresenter {

    /**
     * Null until first use and again after detachView; only dao and detachView touch it.
     */
    private var db: AiDanceTaskDao? = null

    override fun createModel(): DanceApi = MyWorkModel()

    /**
     * Creates the handle on the first call and reuses it until detachView clears the field.
     */
    private fun dao(): AiDanceTaskDao {
        if (db == null) db = AiDanceTaskDao()
        return db!!
    }

    /**
     * Every dance record on this device; the view gets one refresh of the whole list, or a failed
     * state with the error text.
     */
    override fun getDanceList() {
        // Reading the table is deferred until subscription, and the whole list is emitted once; an
        // exception from the query reaches the error branch.
        addDisposable(Observable.create<List<AiTaskInfo>> { emitter ->
            @Suppress("UNCHECKED_CAST")
            emitter.onNext(dao().queryAllTasks() as List<AiTaskInfo>)
            emitter.onComplete()
        }.compose(TaskFactory.INSTANCE.create())
            .subscribe({ result ->
                @Suppress("UNCHECKED_CAST")
                val list = result as List<AiTaskInfo>
                // isEmpty comes from the list, so an empty table still yields a success state that
                // the view can show as empty.
                mView?.getDanceList(AiPhotoListState(isSuccess = true, isRefresh = true, isEmpty = list.isEmpty(), listData = list))
            }, {
                // Failures become a failed state carrying ErrorConverter's text, so the view
                // handles both outcomes through the same getDanceList callback.
                mView?.getDanceList(AiPhotoListState<AiTaskInfo>(isSuccess = false, errMessage = ErrorConverter.instance.convert(it as Throwable), isRefresh = true))
            }))
    }

    /**
     * Deletes the chosen records from this device; a view with edit mode (DanceRecordView) then
     * gets them back to drop from its list.
     */
    override fun deleteDanceWork(selectData: List<AiTaskInfo>) {
        addDisposable(Observable.create<List<AiTaskInfo>> { emitter ->
            selectData.forEach { dao().deleteTask(it) }
            // Emits the same list it was given, so the view removes exactly the records that were
            // selected.
            emitter.onNext(selectData)
            emitter.onComplete()
        }.compose(TaskFactory.INSTANCE.create())
            .subscribe({
                (mView as? DanceRecordView)?.deleteDanceWork(selectData)
            }, {
                mView?.showError(ErrorConverter.instance.convert(it as Throwable))
            }))
    }

    /**
     * Before a failed record is made again: hasRun(true, item) while another record is still
     * running (status 0), else hasRun(false, item).
     */
    override fun getDanceTaskList(itemData: AiTaskInfo) {
        addDisposable(Observable.create<Boolean> { emitter ->
            emitter.onNext((dao().queryAllTasks() as List<*>).any { (it as AiTaskInfo).status == AiTaskInfo.STATUS_RUN })
            emitter.onComplete()
        }.compose(TaskFactory.INSTANCE.create())
            .subscribe({
                mView?.hasRun(it as Boolean, itemData)
            }, {
                mView?.showError(ErrorConverter.instance.convert(it as Throwable))
            }))
    }

    /**
     * Makes a failed record again with its face and style (v1.dance/create). The old record is
     * replaced by the new running one, and the view gets createDance(task).
     */
    override fun createDance(itemData: AiTaskInfo) {
        // A null face or style is sent as an empty string; no failure callback is given, so a
        // non-success reply is left to ApiRequests.
        mModel?.createDance(itemData.faceUrl ?: "", itemData.style ?: "", 0)
            ?.load(true, { result ->
                val task = (result as HttpResult<*>).getResult() as CommonTaskBean
                // Deleting before saving keeps the failed record and its replacement from both
                // sitting in the table; the new record copies info, head, style, face and source
                // file, with the server's task id, running status and an empty third field.
                dao().deleteTask(itemData)
                dao().saveTask(AiTaskInfo(task.task_id, AiTaskInfo.STATUS_RUN, "", itemData.info, itemData.head,
                    itemData.style, itemData.faceUrl, itemData.sourceFile))
                mView?.createDance(task)
            })
    }

    /**
     * Asks the server for the state of one record (v1.dance/query) and hands the updated record to
     * getSingleDance. A record that is not finished yet keeps status 0.
     */
    override fun queryTask(recordId: Long, danceBean: AiTaskInfo) {
        // Bypasses the model: the service is called on the io scheduler with results delivered on
        // the main thread.
        val service = OverseasApi.getService2() as ApiService
        addDisposable(service.queryDance(danceBean.requestId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val info = result?.getResult()
                // Done needs isOk and a non-null payload, taking video_url as the result; any
                // other reply whose status is not "0" marks the record failed with the server's
                // msg; status "0" or a null reply leave it running.
                if (result != null && result.isOk() && info != null) {
                    danceBean.status = AiTaskInfo.STATUS_OK
                    danceBean.result = info.video_url
                } else if (result != null && result.status != "0") {
                    danceBean.status = AiTaskInfo.STATUS_FAILED
                    danceBean.info = result.msg
                }
                // Only done or failed records are written back, yet the view gets the record in
                // every case, including while it still runs.
                if (danceBean.status != AiTaskInfo.STATUS_RUN) {
                    dao().saveTask(danceBean)
                }
                mView?.getSingleDance(danceBean)
            }, {
                mView?.showError(ErrorConverter.instance.convert(it as Throwable))
            }))
    }

    /** One page of the user's AI photos (v1.portrait/list). */
    override fun getAiPhotoList(page: Int, isRefresh: Boolean, isShowLoading: Boolean) {
        // A null result list counts as empty; hasMore is set when the page is full, so 10 items
        // mean another page may follow and 7 mean this was the last.
        mModel?.getAiPhotoList(page, PAGE_SIZE)
            ?.load(isShowLoading, { result ->
                @Suppress("UNCHECKED_CAST")
                val list = ((result as HttpResult<*>).getResult() as? List<AiResult>) ?: emptyList()
                mView?.getAiPhotoList(AiPhotoListState(isSuccess = true, isRefresh = isRefresh, isEmpty = list.isEmpty(),
                    hasMore = list.size >= PAGE_SIZE, listData = list))
            }, { result ->
                mView?.getAiPhotoList(AiPhotoListState<AiResult>(isSuccess = false, errMessage = (result as HttpResult<*>).msg, isRefresh = isRefresh))
            })
    }

    /**
     * The three strings pass through unchanged, and the view gets only a bare success callback.
     */
    override fun createTxReals(imgSizeTotal: String?, pickImgUrls: String?, tids: String?) {
        mModel?.createTxReals(imgSizeTotal, pickImgUrls, tids)
            ?.load(true, {
                mView?.createTxReals()
            })
    }

    override fun createPortrait(req: CreatePortraitReq) {
        mModel?.createPortrait(req)
            ?.load(true, {
                mView?.createPortraitTask()
            })
    }

    /** Runs a model request with ApiRequests: status 1 goes to onSuccess, any other to onFailed. */
    private fun Observable<*>.load(showLoading: Boolean, onSuccess: (Any?) -> Unit, onFailed: ((Any?) -> Unit)? = null) {
        // Hands the presenter's current model and view to ApiRequests together with the callbacks;
        // onFailed defaults to null.
        ApiRequests.subscribeWithLoading(this, mModel, mView, showLoading, onSuccess, onFailed)
    }

    override fun detachView() {
        // super runs first; the handle is then closed and the field cleared, so a later dao call
        // opens a new handle instead of reusing the closed one.
        super.detachView()
        db?.closeDatabase()
        db = null
    }

    companion object {
        /**
         * Sent with each photo request and also used as the full-page threshold for hasMore.
         */
        private const val PAGE_SIZE = 10
    }
}
