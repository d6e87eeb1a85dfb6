/*
 * Implements PortraitApi with the same pass-throughs as AIPhotoModel: each method calls the
 * service from OverseasApi.getService2() and returns its Observable unsubscribed, with no state
 * kept between calls. The only difference is that material paging takes no filter. Nothing here
 * retries, caches or maps errors; a caller subscribes to start the request and reads the
 * HttpResult itself.
 */
package com.mobile.kadian.mvp.model

import app.ai.contract.PortraitApi
import app.network.OverseasApi
import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPhotoTask
import com.mobile.kadian.http.bean.AiPhotoMaterialBean
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable

class AIPhotoUploadModel : BaseModel(), PortraitApi {
    override fun getGoldNum(type: Int): Observable<HttpResult<CurrentGoldBean?>?> {
        // type goes out as its decimal string, e.g. 7 as "7".
        return OverseasApi.getService2().gold(type.toString())
    }

    override fun countPreview(tid: Int, type: Int): Observable<HttpResult<AICountResultBean?>?> {
        // The third argument is fixed at 3; callers cannot vary it through this method.
        return OverseasApi.getService2().getTenfaceCount(tid, type, 3)
    }

    override fun freeTemplateNum(
        give_num: Int,
        mid: Int,
        tid: Int
    ): Observable<HttpResult<CheckWatchAdBean?>?> {
        return OverseasApi.getService2().freeTemplateNum(give_num, mid, tid)
    }

    override fun getUserInfo(): Observable<HttpResult<UserBean?>?> {
        return OverseasApi.getService2().getUserInfo()
    }

    override fun createPortrait(req: CreatePortraitReq): Observable<HttpResult<AIPhotoTask?>?> {
        // req is unpacked into ten positional arguments whose order must match the service method,
        // type first and tid last.
        return OverseasApi.getService2().createPortrait(
            req.type,
            req.cover,
            req.images,
            req.model_id,
            req.model_cover,
            req.style,
            req.gender,
            req.task_id,
            req.num_type,
            req.tid
        )
    }

    override fun aiPhotoMaterial(
        currentPage: Int,
        pageCount: Int
    ): Observable<HttpResult<AiPhotoMaterialBean?>?> {
        // Sends only the two paging values; the country, region and gender parameters that
        // AIPhotoModel passes by name must have defaults on the service method for this call to
        // compile, so those defaults are used here.
        return OverseasApi.getService2().aiPhotoMaterial(
            currentPage,
            pageCount
        )
    }

    override fun aiPhotoModelList(): Observable<HttpResult<AiPhotoModelListBean?>?> {
        return OverseasApi.getService2().aiPhotoModelList()
    }

    override fun createTxReals(
        head_img: String?,
        model_id: String?,
        task_id: String?
    ): Observable<HttpResult<Any?>?> {
        return OverseasApi.getService2().createTxReals(head_img, model_id, task_id)
    }

    override fun getAiPhotoRecordList(
        currentPage: Int,
        pageCount: Int
    ): Observable<HttpResult<List<AiResult?>?>?> {
        return OverseasApi.getService2().listPortraits(currentPage, pageCount)
    }

    override fun delModel(modelId: Int): Observable<HttpResult<Any?>?> {
        // modelId is forwarded as an Int with no checks on its value.
        return OverseasApi.getService2().delModel(modelId)
    }

    override fun combos(
        currency: String,
        media_source: String?,
        campagin: String?,
        product_type_id: String
    ): Observable<HttpResult<ComboBeans?>?> {
        return OverseasApi.getService2().combos(currency, media_source, campagin, product_type_id)
    }
}
