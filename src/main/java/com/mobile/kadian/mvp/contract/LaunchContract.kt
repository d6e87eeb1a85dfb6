/*
 * Declares the launch screen's contract: a visitor login and a system config fetch. Each one
 * reports to the View through a success callback that carries the payload, or through a failure
 * callback that carries nothing.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.SystemConfig
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

interface LaunchContract {
    interface View: IView {
        fun visitorLoginSuccess(user: UserBean)
        fun visitorLoginFailed()

        fun systemConfigSuccess(config: SystemConfig)
        fun systemConfigFailed()
    }

    interface Presenter: IPresenter<View> {
        /**
         * visitorLogin takes no arguments, while Model.visitorLogin needs a HashMap of String
         * parameters, so the presenter builds that map.
         */
        fun visitorLogin()

        fun systemConfig()
        /**
         * reportActivityApp has neither a Model method nor a View callback in this contract.
         */
        fun reportActivityApp()
    }

    interface Model: IModel {
        fun visitorLogin(map: HashMap<String, String>): Observable<HttpResult<UserBean>>

        fun systemConfig(): Observable<HttpResult<SystemConfig>>
    }
}
