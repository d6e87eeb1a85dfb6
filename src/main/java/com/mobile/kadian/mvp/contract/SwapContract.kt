/*
 * Declares the swap screen's roles: plug ad check, template type list, video anime records, user
 * template info, user info, popups, trial combo and preview counting. Each Model call returns an
 * Observable of HttpResult. getPopupInfo is the only request with a failure callback in the View.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.HomeDialogVipBean
import com.mobile.kadian.http.bean.PlugAdBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import io.reactivex.rxjava3.core.Observable

interface SwapContract {
    interface View: IView {
        fun checkPlugAd(bean: PlugAdBean)
        fun getAiFaceTemplateTypeList(titles: List<AiFaceTemplateType>)
        fun getVideoAnimeRecord(titles: List<VideoAnimeRecordBean>)
        /**
         * source is not a Model parameter, so the presenter must carry the value from
         * userTemplateInfo(source) back to this callback.
         */
        fun userTemplateInfo(result: TemplateUploadBean, source: Int)
        fun getUserInfo(userBean: UserBean)
        fun getPopupInfo(result: List<PopuBean>)
        fun getPopupInfoFail()
        fun tryCombo(bean: HomeDialogVipBean)

    }

    interface Presenter: IPresenter<View> {
        fun checkPlugAd()
        /**
         * swapType defaults to 0 on both the Presenter and the Model.
         */
        fun getAiFaceTemplateTypeList(swapType: Int = 0)
        fun getVideoAnimeRecord()
        fun userTemplateInfo(source: Int)
        fun getUserInfo()
        /**
         * position defaults to 0 here, while Model.getPopupInfo takes a type with no default.
         */
        fun getPopupInfo(position: Int = 0)
        fun tryCombo()
        /**
         * type defaults to 4 here but to 0 on the Model. So countPreview(7) on the presenter gets
         * type 4, yet forwarding it as model.countPreview(7) without a type would send 0.
         */
        fun countPreview(tid: Int, type: Int = 4)

    }

    interface Model: IModel {
        fun checkPlugAd(): Observable<HttpResult<PlugAdBean>>
        fun getAiFaceTemplateTypeList(swapType: Int = 0): Observable<HttpResult<List<AiFaceTemplateType>>>
        fun getVideoAnimeRecord(): Observable<HttpResult<List<VideoAnimeRecordBean>>>
        fun userTemplateInfo(): Observable<HttpResult<TemplateUploadBean>>
        fun getUserInfo(): Observable<HttpResult<UserBean>>
        fun getPopupInfo(type: Int): Observable<HttpResult<List<PopuBean>>>
        fun tryCombo(): Observable<HttpResult<HomeDialogVipBean>>
        fun countPreview(tid: Int, type: Int = 0): Observable<HttpResult<AICountResultBean>>

    }
}
