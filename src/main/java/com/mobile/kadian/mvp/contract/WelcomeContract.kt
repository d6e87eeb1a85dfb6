/*
 * Declares the MVP contract for the welcome screen's startup requests: the first template, the
 * initial and retained PopuBean lists, and a visitor login. For the first template and the initial
 * list, the Presenter takes a canJump flag and hands the same flag back in the View callbacks.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.FirstTemplateBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

interface WelcomeContract {

    interface Model : IModel {

        /***
         * 启动接口
         */
        fun getFirstTemplate(
        ): Observable<HttpResult<FirstTemplateBean>>

        fun getFirstInitCombs(
        ): Observable<HttpResult<MutableList<PopuBean>>>

        fun getFirstInitRetainCombs(
        ): Observable<HttpResult<MutableList<PopuBean>?>>

        /**
         * The Presenter's visitorLogin takes no arguments, so it must build this string map
         * itself, and the View declares no callback for the login result.
         */
        fun visitorLogin(
            map: HashMap<String, String>
        ): Observable<HttpResult<UserBean>>

    }

    interface View : IView {
        fun firstSwapTemplate(template: FirstTemplateBean, canJump: Boolean)

        fun firstSwapTemplateFailed()

        fun firstInitCombs(combs: MutableList<PopuBean>, canJump: Boolean)

        /**
         * This failure callback still carries canJump, unlike firstSwapTemplateFailed, so the View
         * keeps the flag even when the request fails.
         */
        fun firstInitCombsFailed(canJump: Boolean)

        /**
         * The list may be null, matching the nullable payload of the Model's retained-list call.
         */
        fun firstInitRetainCombs(combs: MutableList<PopuBean>?)

        fun firstInitRetainCombsFailed()

    }

    interface Presenter : IPresenter<View> {
        fun getFirstTemplate(canJump: Boolean)

        fun getFirstInitCombs(showLoading: Boolean = false, canJump: Boolean = false)

        fun getFirstInitRetainCombs()

        fun visitorLogin()

    }
}
