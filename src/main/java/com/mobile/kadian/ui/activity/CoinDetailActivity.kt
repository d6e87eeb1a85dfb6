/*
 * Shows the user's coin records as a paged list with pull to refresh. loadData fetches page pageNo
 * from CoinModel and turns the outcome into an AiPhotoListState. coinDetailList applies that state
 * to the refresh layout, the load service and the adapter. pageNo resets to 1 on first loads and
 * refreshes and advances only after a successful fetch, so a failed load-more asks for the same
 * page again.
 */
package com.mobile.kadian.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.subscribeWithPageLoading
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.hideLoadingView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import app.ui.showEmptyWithMessage
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseActUI
import com.mobile.kadian.databinding.ActivityCoinDetailBinding
import com.mobile.kadian.http.bean.GoldListBean
import com.mobile.kadian.mvp.model.CoinModel
import com.mobile.kadian.ui.adapter.CoinDetailAdapter
import com.mobile.kadian.base.bean.AiPhotoListState
import errors.ErrorConverter
import com.kingja.loadsir.core.LoadService

class CoinDetailActivity : BaseActUI<ActivityCoinDetailBinding>() {
    /**
     * Assigned in initView and used by every state callback, so initView must run before any load
     * completes.
     */
    private lateinit var mLoadService: LoadService<Any?>
    private val mAdapter: CoinDetailAdapter by lazy { CoinDetailAdapter() }
    private val mModel: CoinModel by lazy { CoinModel() }
    private var pageNo = 1
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    public override fun initView() {
        binding.title.titleBackIv.setOnClickListener { finish() }
        binding.title.titleTemplateNameTv.text = getString(R.string.user_model_mycoindetail)
        // Retry from the load service counts as a first load: page 1 is requested with the page
        // loading shown.
        mLoadService = binding.refreshLayout.mRefreshLayout.attachLoadService {
            loadData(true)
        }
        binding.refreshLayout.mRvList.setupRecyclerView(LinearLayoutManager(this, RecyclerView.VERTICAL, false), mAdapter)
        // A pull refresh resets to page 1 without the page loading; load-more keeps pageNo.
        binding.refreshLayout.mRefreshLayout.setupSmartRefresh({
            loadData(isRefresh = true)
        }, {
            loadData()
        })
    }

    override fun start() {
        // Posted so the first load runs once the refresh layout has been laid out.
        binding.refreshLayout.mRefreshLayout.post {
            loadData(true, false)
        }
    }

    override fun showPageLoading() {
        mLoadService.hideEmptyView()
    }

    override fun showPageError(msg: String?) {
        mLoadService.showEmptyWithMessage(msg ?: App.instance.getString(R.string.str_non_data))
    }

    /**
     * On failure, a refresh shows the empty view with the message, while a load-more only closes
     * the footer and hides loading. On success, a refresh replaces the list and a load-more
     * appends.
     */
    private fun coinDetailList(state: AiPhotoListState<GoldListBean>) {
        if (!state.isSuccess) {
            binding.refreshLayout.mRefreshLayout.closeHeaderOrFooter()
            if (!state.isRefresh) {
                mLoadService.hideLoadingView()
            } else {
                showPageError(state.message)
            }
        } else {
            if (state.isRefresh) {
                binding.refreshLayout.mRefreshLayout.finishRefresh()
                mLoadService.showSuccess()
                mAdapter.setList(state.list)
            } else {
                // An empty page ends paging with the no-more-data footer.
                if (!state.isEmpty) {
                    if (state.hasMore) {
                        binding.refreshLayout.mRefreshLayout.finishLoadMore()
                        mAdapter.addData(state.list)
                    } else {
                        binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    private fun loadData(isFirstLoad: Boolean = false, isRefresh: Boolean = false) {
        if (isRefresh || isFirstLoad) {
            pageNo = 1
        }
        // pageNo grows before the state is built, so pageNo > 1 always holds there and hasMore
        // equals a non-empty result. For example, a refresh returning items moves pageNo from 1 to
        // 2. On error, pageNo == 1 means no page has loaded yet, so that error is shown as a
        // refresh failure with the empty view.
        mModel.getCoinDetailList(pageNo).subscribeWithPageLoading(
            mModel,
            this,
            showLoading = isFirstLoad,
            onSuccess = {
                pageNo += 1
                coinDetailList(AiPhotoListState(true, null, isFirstLoad || isRefresh, it.result.orEmpty().isEmpty(), pageNo > 1 && it.result.orEmpty().isNotEmpty(), (isFirstLoad || isRefresh) && it.result.orEmpty().isEmpty(), it.result.orEmpty()))
            },
            onFailed = {
                coinDetailList(AiPhotoListState(false, it.msg, isRefresh || isFirstLoad, false, false, isRefresh || isFirstLoad, arrayListOf()))
            },
            onError = {
                coinDetailList(AiPhotoListState(false, ErrorConverter.instance.toMessage(it), pageNo == 1, false, false, pageNo == 1, arrayListOf()))
            })
    }
}
