/*
 * Drives the welcome flow. It fetches the first-run combo lists, the retain combos and the first
 * swap template, and it logs in as a visitor. In the three single fetches, a thrown error calls
 * the same failed method on the view as a failure response. mergedInitCombsData runs both combo
 * requests together and shows and hides the loading indicator itself.
 */
package com.mobile.kadian.mvp.presenter

import aiface.MergedInitCombsData
import android.text.TextUtils
import cache2.CacheManager
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.LoginType
import com.mobile.kadian.mvp.model.WelcomeModel
import app.ai.contract.CombsApi
import app.ai.contract.CombsListView
import app.ai.contract.CombsRequest
import app.helper.just
import app.helper.subscribeWithLoading
import app.helper.subscribeWithLoadingHide
import io.reactivex.rxjava3.core.Observable
import task.factory.TaskFactory

class WelcomePresenter : BasePresenter<CombsApi, CombsListView>(), CombsRequest {

    override fun createModel(): CombsApi {
        return WelcomeModel()
    }

    override fun getFirstInitCombs(isShowLoading: Boolean, fromOnResume: Boolean) {
        val model = this.mModel ?: return
        val observable = model.getFirstInitCombs() ?: return
        // fromOnResume is only forwarded to the view, on success and on failure alike.
        observable.subscribeWithLoadingHide(model, mView, isShowLoading, successCallback =  {
            mView?.firstInitCombs(it.result, fromOnResume)
        }, failed = {
            mView?.firstInitCombsFailed(fromOnResume)
        }, throwable = {
            mView?.firstInitCombsFailed(fromOnResume)
        })
    }

    override fun getFirstInitRetainCombs() {
        val model = this.mModel ?: return
        val observable = model.getFirstInitRetainCombs() ?: return
        observable.subscribeWithLoadingHide(model, mView, false, successCallback =  {
            mView?.firstInitRetainCombs(it.result)
        }, failed = {
            mView?.firstInitRetainCombsFailed()
        }, throwable = {
            mView?.firstInitRetainCombsFailed()
        })
    }

    override fun getFirstTemplate(isResetPosition: Boolean) {
        val model = this.mModel ?: return
        val observable = model.getFirstTemplate() ?: return
        observable.subscribeWithLoadingHide(model, mView, true, successCallback = {
            mView?.firstSwapTemplate(it.result, isResetPosition)
        }, failed = {
            mView?.firstSwapTemplateFailed()
        }, throwable = {
            mView?.firstSwapTemplateFailed()
        })
    }

    override fun mergedInitCombsData() {
        val firstInitCombs = mModel?.getFirstInitCombs()?.flatMap { just(it.result) }
        val firstInitRetainCombs = mModel?.getFirstInitRetainCombs()?.flatMap { just(it.result) }
        // A null model makes both sources null, so nothing is shown or subscribed.
        if (firstInitCombs == null || firstInitRetainCombs == null) return
        // Combine both unwrapped lists once both requests have answered
        val mergedSource = Observable.zip(
            firstInitCombs,
            firstInitRetainCombs
        ) { firstInitCombs, firstInitCombsRetain ->
            MergedInitCombsData(firstInitCombs, firstInitCombsRetain)
        }
        // The indicator is shown before subscribing. The success handler does not hide it; the
        // error and completion callbacks do, so it disappears after zip emits and completes.
        mView?.showLoading()
        // The TaskFactory transformer is applied before subscribe, and the resulting subscription
        // goes to addDisposable.
        mergedSource.compose(TaskFactory.INSTANCE.create())
            .subscribe({
            mView?.mergedInitCombsData(it as MergedInitCombsData)
        },{
            mView?.hideLoading()
        },{
            mView?.hideLoading()
        }).run {
                addDisposable(this)
            }
    }

    fun visitorLogin() {
        val map = HashMap<String, String>()
        // Failures while reading the cache are ignored
        try {
            // The stored activitionAppTime value is sent as appstart_time only when it is
            // non-empty.
            val time = CacheManager.getInstance().appCache.getString(
            "activitionAppTime", ""
        )
            if (!TextUtils.isEmpty(time)) {
                map["appstart_time"] = time ?: System.currentTimeMillis().toString()
            }
            // login_type is set after the cache read. If that read throws a RuntimeException, the
            // map stays empty and the login request is sent without it.
            map["login_type"] = LoginType.Visitor.type
        }catch(e: java.lang.RuntimeException) {}

        val model = this.mModel
        if (model == null) return
        val observable = model.visitorLogin(map)
        if (observable != null) {
            // No loading indicator is shown, and the login response is not passed to the view.
            observable.subscribeWithLoading(model, mView, false, success = {
            })
        }
    }
}
