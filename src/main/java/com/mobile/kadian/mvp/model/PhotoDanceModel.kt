/*
 * Backs the photo-dance flow: it deletes a local face file, starts a dance task, and queries
 * free-use counts, gold and usage statistics through OverseasApi.getService2(). Apart from
 * deleteMaterial, which does its file work on subscription, each method returns the service
 * Observable as is.
 */
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.DanceFaceBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CurrentGoldBean

import java.io.File

import app.network.OverseasApi

import app.ai.contract.DanceFaceApi

import io.reactivex.rxjava3.core.Observable

class PhotoDanceModel : BaseModel(),DanceFaceApi{
    override fun deleteMaterial(result: DanceFaceBean): Observable<DanceFaceBean> {
        return Observable.create {
            val file = File(result.path)
            if (file.exists()) {
                file.delete()
            }
            // The bean is emitted even when no file existed at its path, so subscribers always get
            // one item and then completion.
            it.onNext(result)
            it.onComplete()
        }
    }

    override fun createDance(
        style: String,
        image_url: String,
        tid: Int
    ): Observable<HttpResult<CommonTaskBean?>?> {
        // The signature takes style first, but the service gets image_url first, the same order
        // MyWorkModel.createDance uses.
        return OverseasApi.getService2().createDance(image_url,style ,tid)
    }

    override fun freeTemplateNum(
        give_num: Int,
        mid: Int,
        tid: Int
    ): Observable<HttpResult<CheckWatchAdBean?>?> {
        return OverseasApi.getService2().freeTemplateNum(give_num,mid, tid)
    }

    override fun getGoldNum(type: Int): Observable<HttpResult<CurrentGoldBean?>?> {
        // The numeric type travels as a string; for example, 2 becomes "2".
        return OverseasApi.getService2().gold(type.toString())
    }

    override fun countStatistics(
        tid: Int,
        type: Int,
        mid: Int
    ): Observable<HttpResult<AICountResultBean?>?> {
        return OverseasApi.getService2().getTenfaceCount(tid, type, mid)
    }

}
