/*
 * Loads data for a template category page from OverseasApi.getService2(): user info, banner
 * detail, single templates, paged template lists and daily-new lists. The two list methods each
 * pick one of three endpoints from swapType. They forward paging, the title type and the optional
 * country, region and gender filter. getDailyTemplateList is the only method that is not an
 * override, so callers need a TemplateChildModel reference rather than the TemplateModel2
 * interface to reach it. Each method returns the service Observable without transformation.
 */
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean

import app.network.OverseasApi

import app.ai.contract.TemplateModel2

import io.reactivex.rxjava3.core.Observable

class TemplateChildModel : BaseModel(), TemplateModel2 {
    override fun getUserInfo(): Observable<HttpResult<UserBean?>?> {
        return OverseasApi.getService2().getUserInfo()
    }

    override fun getBannerDetail(bannerId: String): Observable<HttpResult<BannerInfoBean?>?> {
        return OverseasApi.getService2().getBannerDetail(bannerId)
    }

    override fun singleVideoTemplate(type: Int, id: Int): Observable<HttpResult<AIFaceTemplateBean?>?> {
        // The method receives type before id, but the service takes id first, so the two are
        // swapped in this call.
        return OverseasApi.getService2().getTemplateInfo(id, type)
    }

    fun getDailyTemplateList(
        swapType: Int,
        currentPage: Int,
        pageCount: Int,
        titleType: Int,
        date: String?,
        templateFilter: TemplateFilter?
    ): Observable<HttpResult<DailyNewTemplateBean?>?> {
        // swapType 1 picks face-image daily lists, 2 double-face, and anything else the default
        // list. A null filter sends null for all three filter fields. For example, (1, 1, 20, t,
        // null, null) calls listDailyNewFaceTemplates(1, 20, t, null, null, null, null).
        return if (1 == swapType) {
            OverseasApi.getService2().listDailyNewFaceTemplates(
                currentPage,
                pageCount,
                titleType,
                date,
                templateFilter?.country,
                templateFilter?.region,
                templateFilter?.gender
            )
        } else if (2 == swapType) {
            OverseasApi.getService2().listDailyNewDoubleTemplates(
                currentPage,
                pageCount,
                titleType,
                date,
                templateFilter?.country,
                templateFilter?.region,
                templateFilter?.gender
            )
        } else {
            OverseasApi.getService2().getDailyNewTemplates(
                currentPage,
                pageCount,
                titleType,
                date,
                templateFilter?.country,
                templateFilter?.region,
                templateFilter?.gender
            )
        }
    }

    override fun getTemplateList(
        swapType: Int,
        currentPage: Int,
        pageCount: Int,
        titleType: Int,
        topTemplate: String?,
        templateFilter: TemplateFilter?
    ): Observable<HttpResult<List<AIFaceTemplateBean?>?>?> {
        // This makes the same three-way choice as the daily list, but only the default branch
        // forwards topTemplate. With swapType 1 or 2, topTemplate is dropped.
        return if (1 == swapType) {
            OverseasApi.getService2().listAIFaceImageTemplates(
                currentPage,
                pageCount,
                titleType,
                templateFilter?.country,
                templateFilter?.region,
                templateFilter?.gender
            )
        } else if (2 == swapType) {
            OverseasApi.getService2().listDoubleFaceTemplates(
                currentPage,
                pageCount,
                titleType,
                templateFilter?.country,
                templateFilter?.region,
                templateFilter?.gender
            )
        } else {
            OverseasApi.getService2().listFaceTemplates(
                currentPage,
                pageCount,
                titleType,
                topTemplate,
                templateFilter?.country,
                templateFilter?.region,
                templateFilter?.gender
            )
        }
    }

    override fun userTemplateInfo(): Observable<HttpResult<TemplateUploadBean?>?> {
        return OverseasApi.getService2().userTemplateInfo()
    }

    override fun countPreview(tid: Int, type: Int): Observable<HttpResult<AICountResultBean?>?> {
        // The mid slot is fixed at 0, as in SwapModel and TrickModel.
        return OverseasApi.getService2().getTenfaceCount(tid, type,0)
    }

}
