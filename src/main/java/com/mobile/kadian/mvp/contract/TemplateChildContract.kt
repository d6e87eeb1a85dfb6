/*
 * Declares the MVP contract for a paged template list screen. The Model returns RxJava Observables
 * that wrap each server reply in HttpResult, while the Presenter's actions return nothing, so
 * results reach the screen only through the matching View callbacks. Template pages, daily lists,
 * banner detail, a preview counter, upload info, user info and a single-template lookup all follow
 * this request-then-callback path. toPreviewCommon has no Model counterpart and takes an
 * ActivityOptionsCompat, so it works on an already shown list rather than starting a request.
 */
package com.mobile.kadian.mvp.contract

import androidx.core.app.ActivityOptionsCompat
import com.mobile.kadian.base.bean.ListDataUiState
import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable

interface TemplateChildContract {

    interface Model : IModel {
        /**
         * currentPage has no default, so every caller must pass the page number; pageCount falls
         * back to 10 and topTemplate to null.
         */
        fun getTemplateList(
            swapType: Int = 0,
            currentPage: Int,
            pageCount: Int = 10,
            titleType: Int,
            topTemplate: String? = null
        ): Observable<HttpResult<List<AIFaceTemplateBean>>>

        /**
         * type defaults to 0 at this layer, while the Presenter's countPreview defaults it to 4,
         * so an omitted type differs depending on which layer drops it.
         */
        fun countPreview(
            tid: Int,
            type: Int = 0
        ): Observable<HttpResult<AICountResultBean>>

        fun getDailyTemplateList(
            swapType: Int = 0,
            currentPage: Int,
            pageCount: Int = 10,
            titleType: Int,
            date: String? = null
        ): Observable<HttpResult<DailyNewTemplateBean>>

		/**
		 * The id and the HttpResult may both be null here, yet the Presenter takes a non-null id
		 * and the View expects a non-null BannerInfoBean, so a null reply has to be filtered out
		 * before the callback.
		 */
		fun getBannerDetail(bannerId: String?): Observable<HttpResult<BannerInfoBean>?>

		fun userTemplateInfo(): Observable<HttpResult<TemplateUploadBean?>?>

		fun getUserInfo(): Observable<HttpResult<UserBean>>

        fun singleVideoTemplate(type: Int = 0, id: Int): Observable<HttpResult<AIFaceTemplateBean?>?>
    }

    interface View : IView {
        /**
         * Pages arrive wrapped in ListDataUiState rather than as the raw List the Model returns,
         * so the Presenter builds that wrapper.
         */
        fun getTemplateList(banners: ListDataUiState<AIFaceTemplateBean>)
        fun getDailyTemplateList(result: DailyNewTemplateBean)
			fun getBannerDetail(result: BannerInfoBean)
			fun userTemplateInfo(result: TemplateUploadBean?)
			fun singleVideoTemplate(reuslt: AIFaceTemplateBean?)
        fun countPreview(count: AICountResultBean)
			fun getUserInfo(userBean: UserBean)
		}

    interface Presenter : IPresenter<View> {
        /**
         * Unlike the Model, this takes no currentPage, so the implementation must track the page
         * itself; isPullRefresh and isFirstPage are the only paging hints the caller gives.
         */
        fun getTemplateList(
            swapType: Int = 0,
            pageCount: Int = 10,
            titleType: Int,
            isPullRefresh: Boolean = false,
            isFirstPage: Boolean = false,
            topTemplate: String? = null
        )

        fun countPreview(
            tid: Int,
            type: Int = 4  //统计次数类型
        )

        fun getDailyTemplateList(
            swapType: Int = 0,
            currentPage: Int,
            pageCount: Int = 10,
            titleType: Int,
            date: String? = null
        )

		fun getBannerDetail(bannerId: String)

		fun userTemplateInfo()

		fun toPreviewCommon(
            data: List<AIFaceTemplateBean>,
            item: AIFaceTemplateBean,
            position: Int,
            titleType: Int,
            swapType: Int,
            compat: ActivityOptionsCompat,
        )

        fun singleVideoTemplate(type: Int = 0, id: Int)
			fun getUserInfo()
		}
}
