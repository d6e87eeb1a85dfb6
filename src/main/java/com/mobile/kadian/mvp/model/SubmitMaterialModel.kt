/*
 * Submits a contribution link. Because the defaulted isSelf comes before link, callers who omit it
 * must write contribute(link = url).
 */
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.HttpResult

import app.network.OverseasApi

import io.reactivex.rxjava3.core.Observable

class SubmitMaterialModel : BaseModel() {
    /**
     * 提交
     */
    fun contribute(isSelf: Int = 1, link: String): Observable<HttpResult<Any?>?> {
        return OverseasApi.getService2().submitContribution(isSelf, link)
    }
}
