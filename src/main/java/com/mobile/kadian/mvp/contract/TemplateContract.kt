/*
 * Declares the MVP contract for the template screen's category list and its video anime record
 * list. Each Model call returns an Observable of HttpResult, and the Presenter passes the
 * unwrapped list to the View callback of the same name.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import io.reactivex.rxjava3.core.Observable

interface TemplateContract {

    interface Model : IModel {
        /**
         * swapType defaults to 0 in both the Model and the Presenter, so an omitted value stays
         * the same across both layers.
         */
        fun getAiFaceTemplateTypeList(swapType: Int = 0): Observable<HttpResult<List<AiFaceTemplateType>>>

        fun getVideoAnimeRecord(): Observable<HttpResult<List<VideoAnimeRecordBean>>>
    }

    interface View : IView {
        fun getAiFaceTemplateTypeList(titles: List<AiFaceTemplateType>)

        fun getVideoAnimeRecord(titles: List<VideoAnimeRecordBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getAiFaceTemplateTypeList(swapType: Int = 0)

        fun getVideoAnimeRecord()
    }

}
