/*
 * Implements ArtFontApi by forwarding each call unchanged to the service from
 * OverseasApi.getService2(); nothing is stored and no request starts until the returned Observable
 * is subscribed.
 */
package com.mobile.kadian.mvp.model

import app.ai.contract.ArtFontApi
import app.network.OverseasApi
import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.ArtFontBean
import io.reactivex.rxjava3.core.Observable

class ArtFontModel : BaseModel(), ArtFontApi {
    override fun artFontList(currentPage: Int, pageCount: Int): Observable<HttpResult<List<ArtFontBean?>?>?> {
        return OverseasApi.getService2().getArtFontList(currentPage, pageCount)
    }

    override fun artFontRetry(id: Int): Observable<HttpResult<Any?>?> {
        // Retries by record id alone; no other task data is sent.
        return OverseasApi.getService2().retryArtFont(id)
    }

    override fun artFontGetTask(): Observable<HttpResult<Any?>?> {
        return OverseasApi.getService2().artFontGetTask()
    }

    override fun createArtFontTask(
        image: String?,
        txt: String
    ): Observable<HttpResult<AIFaceTaskBean?>?> {
        // image may be null while txt is required; both are sent as given.
        return OverseasApi.getService2().createArtFontTask(image, txt)
    }
}
