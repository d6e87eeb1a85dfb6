/*
 * Implements AiPaintApi by handing each call to the service from OverseasApi.getService2() and
 * returning its Observable unchanged, so nothing runs until a caller subscribes. The class keeps
 * no state, so its methods may be called in any order; threading, errors and unwrapping HttpResult
 * are left to the subscriber.
 */
package com.mobile.kadian.mvp.model

import app.ai.contract.AiPaintApi
import app.network.OverseasApi
import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPaintResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CreateAiPaintReq
import com.mobile.kadian.http.bean.CurrentGoldBean
import io.reactivex.rxjava3.core.Observable

class AIPhotoCommonModel : BaseModel(), AiPaintApi {
    override fun getGoldNum(type: Int): Observable<HttpResult<CurrentGoldBean?>?> {
        return OverseasApi.getService2().gold(type.toString())
    }

    override fun countStatistics(
        tid: Int,
        type: Int,
        mid: Int
    ): Observable<HttpResult<AICountResultBean?>?> {
        // Passes mid through as given, whereas the two photo models fix it at 3 for the same
        // endpoint.
        return OverseasApi.getService2().getTenfaceCount(tid, type, mid)
    }

    override fun freeTemplateNum(
        give_num: Int,
        mid: Int,
        tid: Int
    ): Observable<HttpResult<CheckWatchAdBean?>?> {
        return OverseasApi.getService2().freeTemplateNum(give_num, mid, tid)
    }

    override fun createAiPaint(req: CreateAiPaintReq): Observable<HttpResult<CommonTaskBean?>?> {
        // Only image_url, style and tid are read from req and sent, in that order.
        return OverseasApi.getService2().createAiPainting(req.image_url, req.style, req.tid)
    }

    override fun queryAiPaintResult(
        page: Int,
        pageSize: Int
    ): Observable<HttpResult<List<AIPaintResult?>?>?> {
        return OverseasApi.getService2().listAiPaintings(page, pageSize)
    }

    override fun queryAiPainting(task_id: String): Observable<HttpResult<AIPaintResult?>?> {
        return OverseasApi.getService2().queryAiPainting(task_id)
    }
}
