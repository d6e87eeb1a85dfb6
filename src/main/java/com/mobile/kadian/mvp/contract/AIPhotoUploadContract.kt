/*
 * Declares the same Model, View and Presenter roles as the AI portrait contract, with an added
 * face check step. Presenter.feceDetect receives a list of CoverBean, and the View declares
 * checkSuccess and checkFail, each taking a single CoverBean, plus a parameterless checkOver. The
 * Model still returns Observable<HttpResult<...>> for each network call, and Presenter methods
 * return nothing. Unlike the portrait contract, getGoldNumCreate here takes no type argument.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.bean.ListDataUiState
import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CoverBean
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AiPhotoMaterialBean
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.MergedData

import io.reactivex.rxjava3.core.Observable

interface AIPhotoUploadContract {
    interface Model : IModel {
        fun getGoldNum(type: Int): Observable<HttpResult<CurrentGoldBean>>

        fun aiPhotoMaterial(
            currentPage: Int,
            pageCount: Int
        ): Observable<HttpResult<AiPhotoMaterialBean>>

        fun aiPhotoModelList(): Observable<HttpResult<AiPhotoModelListBean>>

        fun createPortrait(
            req: CreatePortraitReq
        ): Observable<HttpResult<Any>>

        fun createTxReals(
            head_img: String? = null,
            model_id: String? = null,
            task_id: String? = null,
        ): Observable<HttpResult<Any>>

        /**
         * pageCount defaults to 10, matching the Presenter's default, while currentPage has no
         * default and must always be given.
         */
        fun getAiPhotoRecordList(
            currentPage: Int,
            pageCount: Int = 10
        ): Observable<HttpResult<List<AiResult>>>

        fun combos(
            currency: String,
            media_source: String = "",
            campagin: String = "",
            product_type_id: String = "5"
        ): Observable<HttpResult<ComboBeans>>

        fun countPreview(tid: Int, type: Int = 0): Observable<HttpResult<AICountResultBean>>

        fun delModel(modelId: Int): Observable<HttpResult<Any>>

        fun getUserInfo(): Observable<HttpResult<UserBean>>

        /**
         * The defaults of 0 for give_num, mid and tid apply to every implementing class, since
         * Kotlin overrides cannot redeclare default values.
         */
        fun freeTemplateNum(
            give_num: Int = 0,
            mid: Int = 0,
            tid: Int = 0,
        ): Observable<HttpResult<CheckWatchAdBean>>
    }

    interface View : IView {
        fun countPreview(count: AICountResultBean)

        fun aiPhotoMaterial(imageItems: ListDataUiState<ImageItem>, banner: Banner? = null)

        fun getAiPhotoRecordList(banners: ListDataUiState<AiResult>)

        fun loadCombs(comboBeans: List<ComboBeans.ComboBean>)

        fun getLocalCameraFace(result: List<CameraFaceBean>)

        fun createPortraitTask()

        fun aiPhotoModelList(models: AiPhotoModelListBean, make: Boolean)

        fun createTxReals()

        fun delModel()

        fun getUserInfo(userBean: UserBean)

        fun saveSuccess()

        fun getGoldNum(bean: CurrentGoldBean, isClickMake: Boolean)

        fun mergeGoldAndFreeNum(mergedData: MergedData, click: Boolean)
        /**
         * checkSuccess and checkFail each carry one CoverBean, so a multi-item feceDetect call can
         * report items one at a time. checkOver carries nothing that identifies which list
         * finished.
         */
        fun checkSuccess(bean: CoverBean)
        fun checkFail(bean: CoverBean)
        fun checkOver()
    }

    interface Presenter : IPresenter<View> {
        fun aiPhotoMaterial(
            pageCount: Int = 10,
            isPullRefresh: Boolean = false,
            isFirstPage: Boolean = false
        )


        /**
         * Like aiPhotoMaterial, this supplies no page number even though
         * Model.getAiPhotoRecordList requires currentPage, so the implementation must track the
         * page between calls.
         */
        fun getAiPhotoRecordList(
            pageCount: Int = 10,
            isPullRefresh: Boolean = false,
            isFirstPage: Boolean = false
        )

        fun buyAiPhotoAndMakeRightNow(req: CreatePortraitReq)

        fun getLocalCameraFace()

        fun aiPhotoModelList(make: Boolean = false)

        fun createPortrait(req: CreatePortraitReq)

        fun createPortraitImageZip(req: CreatePortraitReq)

        fun createTxReals(
            head_img: String? = null,
            model_id: String? = null,
            task_id: String? = null
        )

        fun delModel(modelId: Int)

        fun combos(currency: String)

        /**
         * type defaults to 5 here but to 0 on Model.countPreview.
         */
        fun countPreview(tid: Int, type: Int = 5)

        fun getUserInfo()

        fun downloadImages(urls: List<String>)

        fun getGoldNum(type: Int, isClickMake: Boolean = false)

        /**
         * Takes no arguments, while Model.getGoldNum needs a type, so the implementation must
         * choose that value itself.
         */
        fun getGoldNumCreate()

        fun mergeGoldAndFreeNum(
            type: Int,
            click: Boolean,
            banner: Banner,
            imageItem: ImageItem
        )

        fun feceDetect(bitmapPath: List<CoverBean>)
    }
}
