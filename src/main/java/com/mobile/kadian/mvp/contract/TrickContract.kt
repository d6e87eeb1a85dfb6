/*
 * Declares the MVP contract for a trick screen built from banner entries, the user's digital-human
 * (AI avatar) list, template upload info, user info and a preview counter. Presenter actions
 * return nothing, and each Model Observable of HttpResult is turned into a View callback. The
 * avatar list request can end in one of three View callbacks: a list, an in-progress state, or no
 * data.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.bean.ListDataUiState
import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable

interface TrickContract {

    interface Model : IModel {

        /**
         * Takes no paging arguments, yet the View still receives the banners as ListDataUiState,
         * and the Presenter's isPullRefresh is the only refresh hint.
         */
        fun getTrick(): Observable<HttpResult<List<BannerInfoBean>>>

        /**
         * type defaults to 0 here but to 4 in the Presenter's countPreview.
         */
        fun countPreview(
            tid: Int,
            type: Int = 0
        ): Observable<HttpResult<AICountResultBean>>

        fun userTemplateInfo(): Observable<HttpResult<TemplateUploadBean?>?>

		fun getUserInfo(): Observable<HttpResult<UserBean>>

		/**
         * 获取用户数字人列表
         */
        fun getAiAvatarList(): Observable<HttpResult<List<AiArtTaskResult>>>
    }

    interface View : IView {
        fun getTrick(banners: ListDataUiState<BannerInfoBean>)

        fun userTemplateInfo(result: TemplateUploadBean?)
        fun countPreview(count: AICountResultBean)

		/**
		 * 获取用户数字人列表成功
		 */
        fun getAiAvatarList(list: List<AiArtTaskResult>)
        fun getAiAvatarMaking()

        /**
         * 暂无数据
         */
        fun getAiAvatarNoData()

		fun getUserInfo(userBean: UserBean)

		}

    interface Presenter : IPresenter<View> {
        fun getTrick(isPullRefresh: Boolean = false)

        fun countPreview(
            tid: Int,
            type: Int = 4  //统计次数类型
        )

        fun userTemplateInfo()

		fun getAiAvatarList()

		fun getUserInfo()

		}
}
