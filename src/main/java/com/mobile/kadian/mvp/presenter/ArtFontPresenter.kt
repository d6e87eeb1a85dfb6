/*
 * Presenter connecting ArtFontTaskView to an ArtFontApi model for art-font tasks: it checks
 * availability, pages the font list, retries a task and creates one. Each call asks the model for
 * an observable and subscribes through the loading helpers, which pass success and failure to view
 * callbacks. The only paging state is pageNo, which artFontList reads and advances.
 */
package com.mobile.kadian.mvp.presenter

import app.ai.contract.ArtFontApi
import app.ai.contract.ArtFontTaskView
import app.ai.contract.ArtFontView
import errors.ErrorConverter
import app.helper.subscribeWithLoading
import app.helper.subscribeWithPageLoading
import com.mobile.kadian.base.bean.AiPhotoListState
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.http.bean.ArtFontBean
import com.mobile.kadian.mvp.model.ArtFontModel

class ArtFontPresenter : BasePresenter<ArtFontApi, ArtFontTaskView>(), ArtFontView {

    /**
     * Next page to request; starts at 1, is reset by artFontList on refresh or load-more, and goes
     * up by one after each successful page.
     */
    private var pageNo = 1

    override fun artFontGetTask() {
        mModel?.artFontGetTask()?.let {
            it.subscribeWithLoading(mModel, mView, true, {
               mView?.artFontEnable()
            }, {
                // A failure with status "-1" marks the feature unavailable; any other failure just
                // shows its message.
                if (it.status == "-1") {
                    mView?.artFontUnEnable()
                } else {
                    mView?.showError(it.msg)
                }
            })
        }
    }


    override fun artFontList(pageSize: Int, isRefresh: Boolean, isLoadMore: Boolean) {
        // Either flag restarts from page 1, so only a call with both flags false continues from
        // the stored page.
        if (isRefresh || isLoadMore) pageNo = 1

        // Success increments pageNo before building the state, so pageNo > 1 always holds there
        // and hasMore depends only on a non-empty page; e.g. a refresh requests page 1, gets 10
        // items, leaves pageNo at 2 and sets hasMore to true.
        mModel?.artFontList(pageNo, pageSize)
            ?.subscribeWithPageLoading(
                mModel, mView, isLoadMore, { result ->
                    pageNo++
                    val state = AiPhotoListState(
                        ok = true,
                        isRefresh = isRefresh || isLoadMore,
                        isEmpty = result.result.isEmpty(),
                        hasMore = pageNo > 1 && result.result.isNotEmpty(),
                        needEmptyView = (isRefresh || isLoadMore) && result.result.isEmpty(),
                        list = result.result
                    )
                    mView?.artFontList(state)
                },
                {
                    val state = AiPhotoListState(
                        ok = false,
                        errorMessage = it.msg,
                        isRefresh = isRefresh || isLoadMore,
                        needEmptyView = isRefresh || isLoadMore,
                        list = mutableListOf<ArtFontBean>()
                    )
                    mView?.artFontList(state)
                },
                {
                    // Unlike the handler above, this one sets isRefresh and needEmptyView from
                    // pageNo == 1 instead of the flags, and turns its argument into a message with
                    // ErrorConverter.
                    val state = AiPhotoListState(
                        ok = false,
                        errorMessage = ErrorConverter.convert(it),
                        isRefresh = pageNo == 1,
                        needEmptyView = pageNo == 1,
                        list = mutableListOf<ArtFontBean>()
                    )
                    mView?.artFontList(state)
                }
            )
    }

    override fun artFontRetry(id: Int) {
        mModel?.artFontRetry(id)?.let {
            it.subscribeWithLoading(mModel, mView, true, {
                mView?.artFontRetry()
            })
        }
    }

    override fun createArtFontTask(style: String?, txt: String) {
        mModel?.createArtFontTask(style, txt)?.let {
            it.subscribeWithLoading(mModel, mView, true, { result ->
                mView?.createArtFontTask(result.result)
            })
        }
    }

    override fun createModel(): ArtFontApi {
        return ArtFontModel()
    }

}
