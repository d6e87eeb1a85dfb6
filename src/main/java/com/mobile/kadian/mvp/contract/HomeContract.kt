/*
 * Declares the home screen's View callbacks, Presenter requests and Model calls. Each Model call
 * yields an RxJava Observable of HttpResult, while the View methods take the unwrapped payload
 * types.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable

interface HomeContract {
    interface View: IView {
        fun getUserInfo(userBean: UserBean)
        fun getBannerDetail(banner: BannerInfoBean)
        /**
         * hasDanceRun and hasPaintPs2Run deliver only a Boolean and no task data, and no Model
         * method here backs the two task list requests.
         */
        fun hasDanceRun(it: Boolean)
        fun hasPaintPs2Run(it: Boolean)
        fun checkVipCustomSwapNum(bean: CheckWatchAdBean)

        /**
         * The saveToken and bindInviter callbacks take no arguments, and their Model calls return
         * HttpResult<Any>, so these callbacks can only signal completion.
         */
        fun saveToken()

        fun bindInviter()
    }

    interface Presenter: IPresenter<View> {
        fun getUserInfo()
        fun getDanceTaskList()
        fun getPaintPs2TaskList()
        fun getBannerDetail(id: String)
        fun checkVipCustomSwapNum()
        fun saveToken(user_id: String, token: String, topic: String)

        fun bindInviter(code: String)
    }

    interface Model: IModel {
        fun getUserInfo(): Observable<HttpResult<UserBean>>
        fun getBannerDetail(id: String): Observable<HttpResult<BannerInfoBean>>
        fun checkVipCustomSwapNum(): Observable<HttpResult<CheckWatchAdBean>>

        fun saveToken(user_id: String, token: String, topic: String): Observable<HttpResult<Any>>

        fun bindInviter(code: String): Observable<HttpResult<Any>>
    }
}
