package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.HttpResult

import app.network.OverseasApi

import tn.s

class SubmitMaterialModel : BaseModel() {
    /**
     * 提交
     */
    fun contribute(isSelf: Int = 1, link: String): s<HttpResult<Any>> {
        // isSelf defaults to 1 when a caller passes only the link.
        return OverseasApi.getService2().submitContribution(isSelf, link)
    }
}
