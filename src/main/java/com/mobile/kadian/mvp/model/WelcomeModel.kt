/*
 * Supplies the launch flow from OverseasApi.getService2(): two popup lists that differ only in
 * their fixed type string, a visitor login, and the first template.
 */
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.FirstTemplateBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.UserBean

import app.network.OverseasApi

import app.ai.contract.CombsApi

import io.reactivex.rxjava3.core.Observable

class WelcomeModel : BaseModel(), CombsApi {
    override fun getFirstInitCombs(): Observable<HttpResult<List<PopuBean?>?>?> {
        return OverseasApi.getService2().popup("4")
    }

    override fun visitorLogin(map: HashMap<String, String>): Observable<HttpResult<UserBean?>?> {
        // The map is copied into a new HashMap, so later changes the caller makes to its own map
        // do not reach the request.
        return OverseasApi.getService2().loginUser(HashMap(map))
    }

    override fun getFirstTemplate(): Observable<HttpResult<FirstTemplateBean?>?> {
        return OverseasApi.getService2().getFirstFace()
    }

    override fun getFirstInitRetainCombs(): Observable<HttpResult<List<PopuBean?>?>?> {
        return OverseasApi.getService2().popup("5")
    }
}
