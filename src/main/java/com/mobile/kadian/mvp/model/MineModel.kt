/*
 * Serves the user profile screens. Most methods return the Observable from
 * OverseasApi.getService2() unchanged, so the caller subscribes, picks threads and unwraps the
 * HttpResult. The one local operation, deleteMaterial, removes files on disk and reports the
 * processed items as a single emitted list. No state is held between calls.
 */
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CollectNumBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.OssFormarBean
import com.mobile.kadian.http.bean.UserBean

import java.io.File

import app.network.OverseasApi

import app.ai.contract.UserApi

import io.reactivex.rxjava3.core.Observable

class MineModel : BaseModel(), UserApi {
    override fun getUserInfo(): Observable<HttpResult<UserBean?>?> {
       return OverseasApi.getService2().getUserInfo()
    }
    override fun getGoldNum(): Observable<HttpResult<CurrentGoldBean?>?> {
        return OverseasApi.getService2().gold()
    }

    override fun getCollectNum(): Observable<HttpResult<CollectNumBean?>?> {
        return OverseasApi.getService2().getCollectNum()
    }

    override fun deleteMaterial(result: List<CameraFaceBean>): Observable<MutableList<CameraFaceBean>> {
        // The file I/O runs on whatever thread subscribes, because create does its work inside the
        // subscribe call. It emits exactly one list, empty for an empty input, then completes.
        return Observable.create {
            val collect = mutableListOf<CameraFaceBean>()
            result.forEach {
                val file = File(it.path)
                if (file.exists()) {
                    file.delete()
                }
                // Each item is added whether or not its file existed, so three inputs always yield
                // three entries in input order.
                collect.add(it)
            }
            it.onNext(collect)
            it.onComplete()
        }
    }


    override fun getOssKey2(param: HashMap<String,String>): Observable<HttpResult<OssFormarBean?>?> {
        val hash = HashMap<String?,String?>()
        hash["file_size"] = "12"
        hash["upload"] = "1"
        hash["type"] = "1"
        return  OverseasApi.getService2().getOssPolicy(hash)
    }

    override fun sendAsk(ask: String?, images: String?): Observable<HttpResult<String?>?> {
        return OverseasApi.getService2().sendAsk(ask,images)

    }

    override fun msgCount(): Observable<HttpResult<Int?>?> {
        return OverseasApi.getService2().msgCount()
    }

}
