package com.mobile.kadian.mvp.model

import app.ai.contract.LoginPresenter
import app.network.OverseasApi
import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.SystemConfig
import com.mobile.kadian.http.bean.UserBean
import tn.s
import java.util.HashMap

class LaunchModel : BaseModel(), LoginPresenter {
    override fun systemConfig(): s<HttpResult<SystemConfig>> {
        return OverseasApi.getService2().getSystemConfig()
    }

    /**
     * The map is sent as given. Nothing is added here, so callers must fill every login field.
     */
    override fun visitorLogin(map: HashMap<String, String>): s<HttpResult<UserBean>> {
        return OverseasApi.getService2().loginUser(map)
    }
}
