/*
 * Presenter for a template list page that loads templates page by page and keeps the next page
 * number in pageNo between calls. A success advances pageNo, and every outcome (success, server
 * error, network failure) is folded into an AiPhotoListState for the view. Other methods fetch
 * single items, such as user info, a video template or banner details, and pass the cast results
 * to the view. toPreviewCommon filters the shown list on the TaskFactory pipeline, then hands it
 * to the preview screen through a sticky EventBus event before starting that activity.
 */
package com.mobile.kadian.mvp.presenter

import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import com.blankj.utilcode.util.ActivityUtils
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.model.TemplateChildModel
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity
import app.ai.contract.TemplateModel2
import app.ai.contract.TemplatePreviewView
import app.ai.contract.TemplateView
import errors.ErrorConverter
import app.helper.subscribeWithLoading
import app.helper.subscribeWithPageLoading
import task.factory.TaskFactory
import com.mobile.kadian.base.bean.AiPhotoListState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import app.core.UserSession
import org.greenrobot.eventbus.EventBus

/**
 * 模板子列表 Presenter，负责模板分页列表、用户信息、单条模板、Banner 详情及预览跳转等逻辑。
 */
class TemplateChildPresenter() : BasePresenter<TemplateModel2, TemplateView>(), TemplatePreviewView {

    /**
     * Page to request next; it starts at 1, is reset by getTemplateList and is read by
     * toPreviewCommon as this.pageNo.
     */
    private var pageNo = 1

    fun getUserInfo() {
        mModel?.getUserInfo()?.subscribeWithLoading(mModel, mView, showLoading = false, successCallback = { result ->
            mView?.getUserInfo(result.result as UserBean)
        })
    }

    override fun getTemplateList(type: Int, size: Int, sort: Int, loadmore: Boolean, refresh: Boolean, keyword: String?, filter: TemplateFilter?) {
        // With either flag set, the request restarts at page 1; with both false it continues from
        // the page left by the last success.
        if (loadmore || refresh) pageNo = 1
        // pageNo is only incremented on success, so a failed call repeats the same page. Example:
        // a refresh requests page 1 and leaves pageNo at 2, so the next plain call requests page 2
        // and leaves 3. In the success state, pageNo has just been incremented and is at least 2,
        // so isLoadingMoreVisible depends only on the page being non-empty. The server-error
        // branch chooses the empty-refresh view from the flags, while the network-error branch
        // chooses it from pageNo == 1.
        mModel?.getTemplateList(type, pageNo, size, sort, keyword, filter)?.subscribeWithPageLoading<List<*>>(
            mModel, mView, showLoading = refresh, successCallback = { result ->
                pageNo++
                @Suppress("UNCHECKED_CAST")
                val temPlateList =  result.result as List<AIFaceTemplateBean>
                mView?.getTemplateList(AiPhotoListState(
                    success = true,
                    showLoading = loadmore || refresh, isRefresh = loadmore || refresh,
                    isEmptyVisible = temPlateList.isEmpty(),  // 列表为空显示空页
                    isLoadingMoreVisible = pageNo > 1  && !temPlateList.isEmpty(), hasMore = !temPlateList.isEmpty(),
                    isEmptyRefreshVisible = (loadmore || refresh) && temPlateList.isEmpty(),
                    data = temPlateList
                ))
            }, errorCallback = { result ->
                mView?.getTemplateList(AiPhotoListState(
                    success = false, errorMsg = result.msg,
                    showLoading = loadmore || refresh,
                    isEmptyRefreshVisible = loadmore || refresh, isEmpty = loadmore || refresh,
                    data =  ArrayList<AIFaceTemplateBean>()
                ))
            },
            networkErrorCallback = { throwable ->
                mView?.getTemplateList(AiPhotoListState(success = false, errorMsg = ErrorConverter.toMessage(throwable),
                    showLoading = pageNo == 1,
                    isEmptyRefreshVisible = pageNo == 1, isEmpty = pageNo == 1,
                    data = ArrayList<AIFaceTemplateBean>()))
            }
        )
    }

    override fun singleVideoTemplate(id: Int, type: Int) {
        mModel?.singleVideoTemplate(id, type)?.subscribeWithLoading(mModel, mView, showLoading = true, successCallback = { result ->
            mView?.singleVideoTemplate(result.result as AIFaceTemplateBean)
        })
    }

    override fun getBannerDetail(bannerId: String) {
        mModel?.getBannerDetail(bannerId)?.subscribeWithLoading(mModel, mView, showLoading = true, successCallback = { result ->
            mView?.getBannerDetail(result.result as BannerInfoBean)
        })
    }

    override fun countPreview(type: Int, id: Int) {
        // Both the result and any error are ignored; the subscription is only registered through
        // addDisposable.
        addDisposable(mModel?.countPreview(type, id)?.subscribe({ }, { }))
    }

    override fun toPreviewCommon(
        data: List<AIFaceTemplateBean>, item: AIFaceTemplateBean, pageSize: Int,
        pageNo: Int, type: Int, compat: ActivityOptionsCompat
    ) {
        // The parameter pageNo shadows the field, so the field is reached as this.pageNo further
        // down.
        addDisposable(Observable.create { emitter: ObservableEmitter<List<AIFaceTemplateBean>> ->
            val dataList = ArrayList<AIFaceTemplateBean>()
            for (temp in data) {
                // Banner, blind, jump-URL, AI-anim and AI-dance entries are dropped, so only
                // ordinary templates reach the preview.
                if (temp.isBanner || temp.isBlind || temp.isJumpUrl || temp.isAiAnim || temp.isAiDance) continue
                dataList.add(temp)
            }
            emitter.onNext(dataList)
        }.compose(TaskFactory.INSTANCE.create()).subscribe(
            { result ->
                @Suppress("UNCHECKED_CAST")
                val dataList = result as List<AIFaceTemplateBean>
                // 定位点击的模板在过滤后列表中的位置，找不到时从第一个开始
                var position = 0
                // The clicked item is matched by id in the filtered list, because its index in
                // data shifts once entries are removed. Example: data [banner, A, B] with item B
                // gives [A, B] and position 1.
                for ((index, template) in dataList.withIndex()) {
                    if (template.id == item.id) {
                        position = index
                        break
                    }
                }
                // 第一个参数为当前列表页码，第二个为调用方传入的 pageNo
                val param = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(
                    this.pageNo, pageNo
                )
                val bundle = Bundle()
                bundle.putSerializable("page_index", param)
                bundle.putBoolean("search_into", false)
                bundle.putInt("swap_type", type)
                // The event is posted as sticky before the activity starts, so the new screen can
                // pick up the list and position after it is created.
                EventBus.getDefault().postSticky(AIFaceTemplatePreviewEvent(dataList, position, false))
                // The activity is started from whatever ActivityUtils reports as the top activity,
                // not from the view.
                UserSession.startActivityWithBundle(ActivityUtils.getTopActivity(), AIFaceCommonTemplatePreviewActivity::class.java, bundle, true)
            },
            { throwable: Throwable ->
                mView?.hideLoading()
                // Any error in filtering or launching hides the loading indicator and shows the
                // converted message.
                mView?.showDefaultMsg(ErrorConverter.toMessage(throwable))
            }
        ))
    }

    fun getDailyTemplateList(type: Int, size: Int, sort: Int, page: Int, keyword: String?, filter: TemplateFilter?) {

    }

    fun userTemplateInfo() {
        // Same pattern as getUserInfo, but with a loading indicator.
        mModel?.userTemplateInfo()?.subscribeWithLoading(mModel, mView, showLoading = true, successCallback = { result ->
            mView?.userTemplateInfo(result.result as TemplateUploadBean)
        })
    }

    override fun createModel(): TemplateModel2 {
        // Supplies the model that mModel refers to in every request above.
        return TemplateChildModel()
    }
}
