/*
 * Splash-screen presenter built on a LaunchModel. It fetches the system config, records a one-time
 * activation event and time in the app cache, and performs a visitor login that sends that stored
 * time. Results and failures go to the view's success and failed callbacks. reportActivityApp has
 * to run before visitorLogin for appstart_time to be included in the login request.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils
import app.ai.contract.LoginPresenter
import app.ai.contract.LoginView
import app.ai.contract.SplashView
import app.files.Analytics
import app.helper.ApiRequests
import cache2.CacheManager
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.http.bean.SystemConfig
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.model.LaunchModel
import logging.Logger
import java.util.HashMap

class LaunchPresenter : BasePresenter<LoginPresenter, LoginView>(), SplashView {

    override fun createModel(): LoginPresenter {
        return LaunchModel()
    }

    override fun systemConfig() {
        mModel?.systemConfig()?.let {
            // Both trailing handlers call systemConfigFailed, so the view gets the same failure
            // callback whichever of them fires.
            ApiRequests.subscribeWithLoadingHide(
                it, mModel, mView,
                false, { httpResult: HttpResult<SystemConfig> ->
                    mView?.systemConfigSuccess(httpResult.result)
                }, {
                    mView?.systemConfigFailed()
                }, {
                    mView?.systemConfigFailed()
                }
            )
        }
    }

    override fun reportActivityApp() {
        try {
            // The isActivitionApp flag limits the AddDevice event and the stored time to one
            // occurrence per app cache; later calls only log a message.
            if (!CacheManager.getInstance().appCache.getBoolean("isActivitionApp", false)) {
                Analytics.logEvent("AddDevice")
                CacheManager.getInstance().appCache.putBoolean("isActivitionApp", true)
                val time = System.currentTimeMillis().toString()
                CacheManager.getInstance().appCache.putString("activitionAppTime", time)
                Logger.log("记录激活时间:%s", time)
            } else {
                Logger.log("已经记录过激活时间了")
            }
        } catch (e: Exception) {
            Logger.log("上报激活失败:%s", e.message)
        }
    }

    override fun visitorLogin() {
        val param = HashMap<String, String>()
        // A RuntimeException from the cache is swallowed here, and the login still goes out with
        // whatever keys were set before it, possibly none.
        try {
            // Reads the time written by reportActivityApp; if it was never stored, appstart_time
            // is left out of the request.
            val activity = CacheManager.getInstance().appCache.getString("activitionAppTime", "")
            if (!TextUtils.isEmpty(activity)) {
                param["appstart_time"] = activity ?: System.currentTimeMillis().toString()
            }
            param["login_type"] = LoginType.Visitor.getType()
        } catch (e: RuntimeException) {
        }
        mModel?.visitorLogin(param)?.let {
            ApiRequests.subscribeWithLoadingHide(
                it, mModel, mView, false, { httpResult: HttpResult<UserBean> ->
                    mView?.visitorLoginSuccess(httpResult.result)
                }, {
                    mView?.visitorLoginFailed()
                }, {
                    mView?.visitorLoginFailed()
                }
            )
        }
    }
}
