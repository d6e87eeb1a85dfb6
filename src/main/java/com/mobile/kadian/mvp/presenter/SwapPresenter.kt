/*
 * Presenter for the face-swap screen that turns each view request into one call on the model from
 * createModel and subscribes to it through the loading helpers. Each success casts the response's
 * result to the type the view expects and passes it to the view method of the same name. All calls
 * use safe calls, so nothing happens while mModel is null. tryCombo and checkPlugAd first consult
 * UserSession and return without a request when isSupported() is true. Only checkCustomList,
 * userTemplateInfo and getAiFaceTemplateTypeList show a loading indicator.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.HomeDialogVipBean
import com.mobile.kadian.http.bean.PlugAdBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.model.SwapModel
import app.ai.contract.HomeDataView
import app.ai.contract.HomeModel2
import app.ai.contract.HomePresenter3
import errors.ErrorConverter
import app.helper.subscribeWithLoading
import app.helper.subscribeWithPageLoading
import app.core.UserSession

/**
 * 换脸 Presenter，负责用户信息、套餐、插屏广告、弹窗信息、模板类型列表及预览统计等请求。
 */
class SwapPresenter() : BasePresenter<HomeModel2, HomeDataView>(), HomePresenter3 {

    override fun createModel(): HomeModel2 {
        return SwapModel()
    }

    override fun getUserInfo() {
        mModel?.getUserInfo()?.subscribeWithLoading(mModel, mView, showLoading = false, successCallback = { result ->
            mView?.getUserInfo(result.result as UserBean)
        })
    }

    override fun tryCombo() {
        // When isSupported() is true, no request is made and the view's tryCombo is never called.
        if (UserSession.isSupported()) return
        mModel?.tryCombo()?.subscribeWithLoading(mModel, mView, showLoading = false, successCallback = { result ->
            mView?.tryCombo(result.result as HomeDialogVipBean)
        })
    }

    override fun checkPlugAd() {
        // The same UserSession guard as tryCombo, so the view only gets a PlugAdBean when
        // isSupported() is false.
        if (UserSession.isSupported()) return
        mModel?.checkPlugAd()?.subscribeWithLoading(mModel, mView, showLoading = false, successCallback = { result ->
            mView?.checkPlugAd(result.result as PlugAdBean)
        })
    }

    override fun getPopupInfo(type: Int) {
        // A failed request goes to getPopupInfoFail, so the view hears back either way.
        mModel?.getPopupInfo(type)?.subscribeWithLoading(mModel, mView, showLoading = false, successCallback = { result ->
            mView?.getPopupInfo(result.result as List<com.mobile.kadian.http.bean.PopuBean>)
        }, errorCallback = { mView?.getPopupInfoFail() })
    }

    override fun checkCustomList(postion: Int) {
        // The position is not used in the request; it is handed back unchanged so the view can
        // tell which item started the check.
        mModel?.checkCustomList()?.subscribeWithLoading(mModel, mView, showLoading = true, successCallback = { result ->
            mView?.checkCustomList(result.result as CheckCustomListBean, postion)
        })
    }

    fun getVideoAnimeRecord() {
        mModel?.getVideoAnimeRecord()?.subscribeWithLoading(mModel, mView, showLoading = false, successCallback = { result ->
            mView?.getVideoAnimeRecord(result.result as List<com.mobile.kadian.http.bean.VideoAnimeRecordBean>)
        })
    }

    fun userTemplateInfo(postion: Int) {
        mModel?.userTemplateInfo()?.subscribeWithLoading(mModel, mView, showLoading = true, successCallback = { result ->
            mView?.userTemplateInfo(result.result as TemplateUploadBean, postion)
        })
    }

    fun getAiFaceTemplateTypeList(type: Int) {
        // Uses the page-loading variant: a server error shows result.msg as a page error, and a
        // thrown network failure is first turned into text by ErrorConverter.
        mModel?.getAiFaceTemplateTypeList(type)?.subscribeWithPageLoading<List<*>>(
            mModel, mView, showLoading = true, successCallback = { result ->
                mView?.getAiFaceTemplateTypeList(result.result as List<com.mobile.kadian.bean.AiFaceTemplateType>)
            }, errorCallback = { result -> mView?.showPageError(result.msg) },
            networkErrorCallback = { throwable -> mView?.showPageError(ErrorConverter.toMessage(throwable)) }
        )
    }

    fun countPreview(type: Int, id: Int) {
        // The success callback is empty, so the response is ignored.
        mModel?.countPreview(type, id)?.subscribeWithLoading(mModel, mView, showLoading = false, successCallback = {})
    }

}
