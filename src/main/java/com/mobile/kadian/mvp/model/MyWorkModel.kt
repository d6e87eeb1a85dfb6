/*
 * Passes dance and portrait creation and the portrait list through to OverseasApi.getService2(),
 * returning each Observable untouched. The Suppress annotation silences upper-bound warnings for
 * the whole file.
 */
@file:Suppress("UPPER_BOUND_VIOLATED", "UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS")
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPhotoTask
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.CommonTaskBean

import app.network.OverseasApi

import app.ai.contract.DanceApi

import io.reactivex.rxjava3.core.Observable

class MyWorkModel : BaseModel(), DanceApi{
    /**
     * The face URL goes first here. PhotoDanceModel reaches the same service call with its own
     * parameters reordered to keep that order.
     */
    override fun createDance(faceUrl: String, style: String,tid: Int): Observable<HttpResult<CommonTaskBean?>?> {
        return OverseasApi.getService2().createDance(faceUrl, style, tid)
    }

    override fun getAiPhotoList(
        currentPage: Int,
        pageCount: Int
    ): Observable<HttpResult<List<AiResult?>?>?> {
        return OverseasApi.getService2().listPortraits(currentPage, pageCount)
    }

    override fun createPortrait(req: CreatePortraitReq): Observable<HttpResult<AIPhotoTask?>?> {
        // The request object is flattened into ten positional arguments in this exact order.
        // Adding or moving a field of CreatePortraitReq means matching the service signature here.
        return OverseasApi.getService2().createPortrait(req.type,req.cover,req.images,req.model_id,req.model_cover,
            req.style,req.gender,req.task_id,req.num_type, req.tid)
    }

    override fun createTxReals(
        head_img: String?,
        model_id: String?,
        task_id: String?
    ): Observable<HttpResult<Any?>?> {
        return OverseasApi.getService2().createTxReals(head_img,model_id,task_id)
    }

}
