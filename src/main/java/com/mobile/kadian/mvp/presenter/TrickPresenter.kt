/*
 * Backs an AI photo and avatar screen: it fetches tricks, template info, the avatar list, user
 * info and the custom-list check, and pushes each result to the view. Each fetch returns quietly
 * if the model or its observable is null. getTrick wraps its result in an AiPhotoListState.
 * getAiAvatarList turns a failure into either a still-making call or a no-data call on the view.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.mvp.model.TrickModel
import app.ai.contract.AvatarView
import app.ai.contract.TemplateApi
import app.ai.contract.TemplateView2
import errors.ErrorConverter
import app.helper.subscribeWithLoading
import app.helper.subscribeWithPageLoading
import com.mobile.kadian.base.bean.AiPhotoListState

class TrickPresenter : BasePresenter<TemplateApi, AvatarView>(),
    TemplateView2 {

    override fun createModel(): TemplateApi {
        return TrickModel()
    }
    override fun getTrick(isLoadMore: Boolean, filter: TemplateFilter?) {
        val m = mModel ?: return
        val o = m.getTrick(filter) ?: return
        // Page loading shows only for a first load; when isLoadMore is true, the list is extended
        // without the indicator.
        o.subscribeWithPageLoading(m, mView,!isLoadMore, success = {
            val state = AiPhotoListState(
                tagsVisible = true,
                isListVisible = true,
                isNoDataVisible = it.result.isEmpty(),
                isOtherStateVisible = false,
                isErrorVisible = it.result.isEmpty(),
                aiPhotoListDataList = it.result,
            )
            mView?.getTrick(state)
        }, failure = {
            mView?.showPageError(it.msg)
        }, throwable = {
            mView?.showPageError(ErrorConverter.getErrorMessage(it))
        })

    }

    fun userTemplateInfo() {
        val model = this.mModel
        if (model == null) return
        val observable = model.userTemplateInfo() ?: return
        observable.subscribeWithLoading(model, mView, true, success = {
            mView?.userTemplateInfo(it.result)
        })
    }

    override fun countPreview(categoryId: Int, templateId: Int) {
        // Both handlers are empty, so neither the count's result nor its error ever reaches the
        // view. The subscription is handed to addDisposable.
        addDisposable(this.mModel?.countPreview(categoryId, templateId)?.subscribe({ }, { }))
    }


    fun getAiAvatarList() {
        val model = this.mModel ?: return
        val observable = model.getAiAvatarList()
        if (observable != null) {
            observable.subscribeWithLoading(model, mView, true, success = {
                mView?.getAiAvatarList(it.result)
            }, failure = {
                // status 2023: the avatar is still being made
                if (it.status == "2023") {
                    mView?.getAiAvatarMaking()
                } else {
                    mView?.getAiAvatarNoData()
                }
            })
        }
    }

    override fun getUserInfo() {
        val model = this.mModel
        if (model == null) return
        val observable = model.getUserInfo()
        if (observable != null) {
            observable.subscribeWithLoading(model, mView, false, success = {
                mView?.getUserInfo(it.result)
            })
        }
    }

    override fun checkCustomList(selfType: Int) {
        val model = this.mModel ?: return
        val observable = model.checkCustomList() ?: return
        observable.subscribeWithLoading(model, mView, true, success = {
            mView?.checkCustomList(it.result, selfType)
        })
    }

}
