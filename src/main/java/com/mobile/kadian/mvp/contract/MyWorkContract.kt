/*
 * Declares the works screen's roles for portrait tasks, createTxReals, dance tasks and the paged
 * AI photo list. List results reach the View wrapped in ListDataUiState, while single task results
 * arrive as AiTaskInfo or CommonTaskBean.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.bean.ListDataUiState
import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.CommonTaskBean
import io.reactivex.rxjava3.core.Observable

interface MyWorkContract {
    interface View: IView {
        fun createPortraitTask()
        fun createTxReals()
        fun getAiPhotoList(result: ListDataUiState<AiResult>)
        fun createDance(bean: CommonTaskBean)
        fun getDanceList(result: ListDataUiState<AiTaskInfo>)
        fun getSingleDance(aiTaskInfo: AiTaskInfo)
        fun hasRun(it: Boolean, taskInfo: AiTaskInfo)
    }
    interface Presenter: IPresenter<View> {
        fun createPortrait(createPortraitReq: CreatePortraitReq)
        /**
         * All three arguments default to null, so createTxReals() is a valid call with every
         * argument null; the Model version has the same defaults.
         */
        fun createTxReals(head_img: String? = null, model_id: String? = null, task_id: String? = null)
        /**
         * The Model needs a currentPage that this method does not take, so the presenter tracks
         * the page. pageCount defaults to 10 on both sides, and isPullRefresh and isFirstPage
         * default to false.
         */
        fun getAiPhotoList(pageCount: Int = 10, isPullRefresh: Boolean = false, isFirstPage: Boolean = false)
        fun createDance(aiTaskInfo: AiTaskInfo)
        fun getDanceList()
        fun getDanceTaskList(aiTaskInfo: AiTaskInfo? = null)
        /**
         * Model.createDance requires a tid Int that Presenter.createDance does not receive as an
         * argument.
         */
        fun setTemplateId(tid: Int)
        /**
         * delay defaults to 0 but comes first, so a call that gives only the task must name it, as
         * in queryTask(task = info).
         */
        fun queryTask(delay: Long = 0, task: AiTaskInfo)
    }
    interface Model: IModel {
        fun createPortrait(createPortraitReq: CreatePortraitReq): Observable<HttpResult<Any>>
        fun createTxReals(head_img: String? = null, model_id: String? = null, task_id: String? = null): Observable<HttpResult<Any>>
        fun createDance(faceUrl: String, style: String, tid: Int): Observable<HttpResult<CommonTaskBean>>
        fun getAiPhotoList(currentPage: Int, pageCount: Int = 10): Observable<HttpResult<List<AiResult>>>
    }
}
