/*
 * Declares the photo dance screen's roles: local face material, dance task creation, gold balance
 * and free template counts. The click flag passed to getGoldNum, getGoldNumCreate and
 * mergeGoldAndFreeNum reappears on View.getGoldNum and View.mergeGoldAndFreeNum, so the caller's
 * flag travels with the result. MergedData comes from the presenter package.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.DanceFaceBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.mvp.presenter.MergedData
import io.reactivex.rxjava3.core.Observable

interface PhotoDanceContract {
    interface View: IView {
        fun getLocalCameraFace(result: List<out DanceFaceBean>)
        /**
         * onDeleteComplete receives a single DanceFaceBean, matching Model.deleteMaterial, whose
         * Observable emits that bean without an HttpResult wrapper.
         */
        fun onDeleteComplete(it: DanceFaceBean)
        fun createDance(result: CommonTaskBean)
        fun getGoldNum(bean: CurrentGoldBean, click: Boolean)
        fun hasRun(hasRun: Boolean)
        /**
         * createOrder and purchaseSuccess have no Presenter request in this contract.
         */
        fun createOrder(it: OrderInfoBean)
        fun purchaseSuccess()
        fun mergeGoldAndFreeNum(mergedData: MergedData, click: Boolean)
    }

    interface Presenter: IPresenter<View> {
        fun getLocalCameraFace()
        fun deleteMaterial(result: DanceFaceBean)
        /**
         * The Model version takes style, image_url and tid instead of these two beans.
         */
        fun createDanceTask(templateBean: AIFaceTemplateBean, danceFaceBean: DanceFaceBean)
        fun getDanceTaskList()
        fun setThumb(thumb: String)
        fun getGoldNum(click: Boolean = false)
        fun getGoldNumCreate(click: Boolean)
        /**
         * Model.freeTemplateNum defaults give_num, mid and tid to 0, so any value left out is sent
         * as 0.
         */
        fun mergeGoldAndFreeNum(type: Int, click: Boolean, bean: AIFaceTemplateBean)
        fun countStatistics(tid: Int, type: Int, mid: Int)
    }

    interface Model: IModel {
        fun deleteMaterial(result: DanceFaceBean): Observable<DanceFaceBean>
        fun createDance(style: String, image_url: String, tid: Int): Observable<HttpResult<CommonTaskBean>>
        fun getGoldNum(type: Int): Observable<HttpResult<CurrentGoldBean>>
        fun freeTemplateNum(give_num: Int = 0, mid: Int = 0, tid: Int = 0): Observable<HttpResult<CheckWatchAdBean>>
        fun countStatistics(tid: Int, type: Int, mid: Int): Observable<HttpResult<AICountResultBean>>
    }
}
