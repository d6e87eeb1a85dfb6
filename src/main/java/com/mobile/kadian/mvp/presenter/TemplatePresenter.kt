/*
 * Loads template data for a recommendation screen. Each call takes the model built by createModel,
 * asks it for a request observable and passes the unwrapped result to the view. If the model or
 * the observable is null, the call returns and the view gets no callback. Only the category list
 * reports errors to the page; the other two requests pass a success handler alone.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.mvp.model.TemplateModel
import app.ai.contract.RecommendListView
import app.ai.contract.TemplateListPresenter
import app.ai.contract.TemplateListView
import errors.ErrorConverter
import app.helper.subscribeWithLoading
import app.helper.subscribeWithPageLoading

class TemplatePresenter : BasePresenter<TemplateListPresenter, RecommendListView>(),
    TemplateListView {
    override fun createModel(): TemplateListPresenter {
        return TemplateModel()
    }
    override fun getAiFaceTemplateTypeList(categoryId: Int, filter: TemplateFilter?) {
        val m = mModel ?: return
        val o = m.getAiFaceTemplateTypeList(categoryId, filter) ?: return
        // The loading indicator is forced on here. Failure responses show their msg, while thrown
        // errors go through ErrorConverter to get a message for the page.
        o.subscribeWithPageLoading(m,mView,isShowLoading = true, success = {
            mView?.getAiFaceTemplateTypeList(it.result)
        }, failure = {
            mView?.showPageError(it.msg)
        }, throwable = {
            mView?.showPageError(ErrorConverter.getErrorMessage(it))
        })
    }

    override fun getVideoAnimeRecord() {
        val model = this.mModel
        if (model == null) return
        val observable = model.getVideoAnimeRecord() ?: return
        observable.subscribeWithLoading(model, mView, false, success = {
            mView?.getVideoAnimeRecord(it.result)
        })
    }

    override fun recommendRegion() {
        val model = this.mModel
        if (model == null) return
        val observable = model.recommendRegion() ?: return
        observable.subscribeWithLoading(model, mView, false, success = {
            mView?.recommendRegion(it.result)
        })
    }

}
