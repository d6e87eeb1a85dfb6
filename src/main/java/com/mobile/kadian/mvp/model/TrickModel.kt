/*
 * Backs a template and banner screen with user info, custom-list and upload status, the AI avatar
 * task batch, banners and preview counts. Each comes from ServiceHolder.getDefaultService() and is
 * returned unchanged. The model holds no state between calls.
 */
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean

import app.network.ServiceHolder

import app.ai.contract.TemplateApi

import io.reactivex.rxjava3.core.Observable

class TrickModel : BaseModel(), TemplateApi {
    override fun getUserInfo(): Observable<HttpResult<UserBean?>?> {
        return ServiceHolder.getDefaultService().getUserInfo()
    }

    override fun checkCustomList(): Observable<HttpResult<CheckCustomListBean?>?> {
        return  ServiceHolder.getDefaultService().checkCustomList()
    }

    override fun userTemplateInfo(): Observable<HttpResult<TemplateUploadBean?>?> {
        return ServiceHolder.getDefaultService().userTemplateInfo()
    }

    override fun getAiAvatarList(): Observable<HttpResult<List<AiArtTaskResult?>?>?> {
        return ServiceHolder.getDefaultService().listArtTaskBatch()
    }

    override fun getTrick(
        templateFilter: TemplateFilter?
    ): Observable<HttpResult<List<BannerInfoBean?>?>?> {
        // This is the only method here that takes a filter. A null templateFilter sends null for
        // country, region and gender.
        return ServiceHolder.getDefaultService().getBannerList(templateFilter?.country,templateFilter?.region,templateFilter?.gender)
    }
    override fun countPreview(tid: Int, type: Int): Observable<HttpResult<AICountResultBean?>?> {
        // The trailing 0 fills the mid slot that PhotoDanceModel.countStatistics sets from its
        // caller.
        return ServiceHolder.getDefaultService().getTenfaceCount(tid, type,0)
    }
}
