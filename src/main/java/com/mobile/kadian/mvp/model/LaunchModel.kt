/*
 * Implements LoginPresenter by forwarding the config query and the visitor login map to the
 * service, returning its Observables unsubscribed.
 */
package com.mobile.kadian.mvp.model

import app.ai.contract.LoginPresenter
import app.network.OverseasApi
import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.SystemConfig
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class LaunchModel : BaseModel(), LoginPresenter {
    override fun systemConfig(): Observable<HttpResult<SystemConfig?>?> {
        return OverseasApi.getService2().systemConfig()
    }

    override fun visitorLogin(map: HashMap<*, *>): Observable<HttpResult<UserBean?>?> {
        // Generic types are erased at runtime, so this cast checks only that map is a HashMap; its
        // entries must already be String keys with String or null values.
        @Suppress("UNCHECKED_CAST")
        return OverseasApi.getService2().loginUser(map as HashMap<String, String?>)
    }
}
