/*
 * Builds the form map for binding a login account and sends it, and separately fetches the user's
 * info; both return service Observables unsubscribed.
 */
package com.mobile.kadian.mvp.model

import android.text.TextUtils
import app.network.OverseasApi
import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class AccountBindModel : BaseModel() {
    fun accountBind(
        login_type: String,
        unionid: String,
        accessToken: String = ""
    ): Observable<HttpResult<Any?>?> {
        val map = HashMap<String, String?>()
        map["login_type"] = login_type
        // An access token takes precedence over the union id
        if (!TextUtils.isEmpty(accessToken)) {
            map["access_token"] = accessToken
        } else {
            // Reached when accessToken is empty, including the default "", so the map holds
            // login_type and unionid but no access_token key.
            map["unionid"] = unionid
        }
        return OverseasApi.getService2().bindAccount(map)
    }

    fun getUserInfo(): Observable<HttpResult<UserBean?>?> {
        return OverseasApi.getService2().getUserInfo()
    }
}
