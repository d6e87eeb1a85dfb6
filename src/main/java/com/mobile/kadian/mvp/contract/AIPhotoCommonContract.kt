/*
 * Declares the model, view and presenter roles for an AI paint screen. The Model returns RxJava
 * Observables of HttpResult-wrapped responses, the Presenter exposes methods that return nothing,
 * and the View declares callbacks whose parameter types line up with the Model's responses. For
 * example, CurrentGoldBean from Model.getGoldNum matches View.getGoldNum, and CommonTaskBean from
 * createAiPaint matches View.createTask. The Presenter is tied to this View through
 * IPresenter<View>.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.bean.ListDataUiState
import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPaintResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CreateAiPaintReq
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.mvp.presenter.MergedData

import io.reactivex.rxjava3.core.Observable

interface AIPhotoCommonContract {
    interface Model : IModel {
        fun getGoldNum(type: Int): Observable<HttpResult<CurrentGoldBean>>

        fun createAiPaint(
            req: CreateAiPaintReq
        ): Observable<HttpResult<CommonTaskBean>>

        fun countStatistics(
            tid: Int,
            type: Int,
            mid: Int
        ): Observable<HttpResult<AICountResultBean>>

        /**
         * All three arguments default to 0, so a bare freeTemplateNum() call sends zeros. Kotlin
         * overrides inherit these defaults and cannot declare their own.
         */
        fun freeTemplateNum(
            give_num: Int = 0,
            mid: Int = 0,
            tid: Int = 0,
        ): Observable<HttpResult<CheckWatchAdBean>>

        fun queryAiPainting(task_id: String): Observable<HttpResult<AIPaintResult>>

    }

    interface View : IView {
        fun getGoldNum(bean: CurrentGoldBean, click: Boolean)

        fun createTask(result: CommonTaskBean)

        fun getAiRecordList(result: ListDataUiState<AiTaskInfo>)

        fun getSingleBean(bean: AiTaskInfo)

        fun mergeGoldAndFreeNum(mergedData: MergedData, click: Boolean)

        fun hasRun(hasRun: Boolean, taskInfo: AiTaskInfo)
    }

    interface Presenter : IPresenter<View> {
        fun setThumb(thumb: String)

        /**
         * delay comes before the required bean and defaults to 0, so a caller that skips it must
         * pass bean by name, as in queryTask(bean = info).
         */
        fun queryTask(delay: Long = 0, bean: AiTaskInfo)

        fun getGoldNum(type: Int)

        fun getGoldNumCreate(type: Int, click: Boolean, templateBean: AIFaceTemplateBean)

        fun getAiPaintTaskList(taskInfo: AiTaskInfo? = null)

        fun createAiPaintTask(templateBean: AIFaceTemplateBean, imagePath: String)

        fun countStatistics(
            tid: Int,
            type: Int,
            mid: Int
        )

        fun freeTemplateNum(
            give_num: Int = 0,
            mid: Int = 0,
            tid: Int = 0,
        )

        fun mergeGoldAndFreeNum(
            type: Int,
            click: Boolean,
            templateBean: AIFaceTemplateBean
        )

        fun reCreateAiPaintTask(taskInfo: AiTaskInfo)

        fun getAiPaintRecordList()
    }
}
