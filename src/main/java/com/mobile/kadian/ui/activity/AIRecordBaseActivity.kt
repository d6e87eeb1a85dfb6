/*
 * Shows a user's AI task records in a pull-to-refresh list, with a load-state page for loading,
 * empty and error states. initView sets up the title bar, the load service, the list and the
 * refresh callbacks. start then posts the first loadData(true); subclasses supply the actual
 * fetching through loadData and needQueryTask. The presenter from createPresenter answers through
 * the TaskView callbacks: getAiPaintResultList fills the paint adapter bound to the list, and
 * getAiRecordList and getSingleBean keep the dance adapter. Every callback touches mLoadService,
 * so none may arrive before initView has assigned it.
 */
package com.mobile.kadian.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ai.contract.AiPaintView
import app.ai.contract.TaskView
import com.mobile.kadian.LoginLogic
import app.files.ClickFrequencyChecker
import app.files.TextGradient
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.hideNoNetView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import app.ui.showEmptyWithMessage
import aiface.QueryFreeCount
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.databinding.FrMyWorkBinding
import com.mobile.kadian.http.bean.AIPaintResult
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.mvp.presenter.AIPhotoCommonPresenter
import com.mobile.kadian.ui.adapter.AiDanceRecordAdapter
import com.mobile.kadian.ui.adapter.AiPaintRecordAdapter
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import com.mobile.kadian.base.bean.AiPhotoListState
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.kingja.loadsir.core.LoadService
import app.files.ScreenUtils

abstract class AIRecordBaseActivity : BaseMvpActivity<FrMyWorkBinding, TaskView, AiPaintView>(), TaskView,
    OnItemChildClickListener {

    /**
     * Holds AiTaskInfo pages from getAiRecordList; getSingleBean replaces its rows in place.
     */
    private val mDanceRecordAdapter: AiDanceRecordAdapter by lazy { AiDanceRecordAdapter() }
    private val mPaintRecordAdapter: AiPaintRecordAdapter by lazy { AiPaintRecordAdapter() }
    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mLoadService: LoadService<*>

    /**
     * Empty by default. Callers pass showLoading true for the first load and for retries, loadMore
     * true from the footer, and neither from pull-to-refresh or createTask.
     */
    open fun loadData(showLoading: Boolean = false, loadMore: Boolean = false) {
    }

    /**
     * Hook called once for every record with status 0 in a received page.
     */
    open fun needQueryTask(aiTaskInfo: AiTaskInfo) {

    }

    /**
     * The success text goes out through the page's message channel, then the first page is
     * reloaded without the loading page.
     */
    override fun createTask(result: CommonTaskBean) {
        showError(getString(R.string.str_task_submitted_successfully))
        loadData()
    }

    override fun getAiRecordList(state: AiPhotoListState<*>) {
        @Suppress("UNCHECKED_CAST")
        val result = state as AiPhotoListState<AiTaskInfo>
        //需要查询的request
        (result.list() as List<AiTaskInfo>).forEach { task ->
            if (task.status == 0) {
                //未完成就去查询
                needQueryTask(task)
            }
        }
        // Closing the header or footer stops whichever spinner is running. No-network is routed to
        // hideNoNetView; any other error shows its message page.
        if (result.isError()) {
            binding.refreshLayout.mRefreshLayout.closeHeaderOrFooter()
            if (result.isNoNetwork()) {
                hideNoNetView(mLoadService)
            } else {
                showPageError(result.errorMessage())
            }
        } else if (result.isRefresh()) {
            binding.refreshLayout.mRefreshLayout.finishRefresh()
            mLoadService.showSuccess()
            mDanceRecordAdapter.setList(result.list())
        } else {
            if (!result.isNoNetwork()) {
                if (result.hasMore()) {
                    binding.refreshLayout.mRefreshLayout.finishLoadMore()
                    mDanceRecordAdapter.addData(result.list())
                } else {
                    binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                // Passing false marks the load-more as failed, not finished.
                binding.refreshLayout.mRefreshLayout.finishLoadMore(false)
            }
        }
    }

    override  fun initView() {
        super.initView()
        binding.title.titleBackIv.setOnClickListener {
            finish()
        }
        binding.title.titleTemplateNameTv.text =getString(R.string.create_now)

        // A tap on the load-service page reloads with the loading page shown.
        mLoadService = binding.refreshLayout.mRefreshLayout.attachLoadService {
            //会重新start
            loadData(true)
        }
        binding.refreshLayout.mRvList.setupRecyclerView(
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            ),
            adapter = mPaintRecordAdapter
        ).addItemDecoration(
            SpaceItemDecoration(
                0,
                ScreenUtils.dp2px(15f),
                true
            )
        )

        mPaintRecordAdapter.setOnItemChildClickListener(this)

        //下拉刷新
        binding.refreshLayout.mRefreshLayout.setupSmartRefresh(onLoadMore = { loadData(loadMore = true) },
            onRefresh = { loadData() })
    }

    override fun start() {
        // Posting defers the first load until the refresh layout's queued work runs, after
        // initView has finished its setup.
        binding.refreshLayout.mRefreshLayout.post {
            loadData(true)
        }
    }

    override fun showPageLoading() {
        hideEmptyView(mLoadService)
    }

    /**
     * A null error falls back to the generic no-data text.
     */
    override fun showPageError(error: String?) {
        showEmptyWithMessage(
            mLoadService,
            error ?: App.instance.getString(R.string.str_non_data))
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    abstract override fun mergeGoldAndFreeNum(result: QueryFreeCount, isShowTip: Boolean)

    override fun getGoldNum(bean: CurrentGoldBean, isShowTip: Boolean) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Quick repeated taps are ignored.
        if (ClickFrequencyChecker.isFastClick()) return
        // The cast assumes every row in the paint adapter is an AIPaintResult. Only rows with
        // status 1 open the result screen.
        val result = mPaintRecordAdapter.data[position] as AIPaintResult
        if (result.status == 1) {
            // Sends the image URL under the video_path key, flagged as an AI paint result with
            // is_ad 0 and swap_type 1.
            val mBundle = Bundle()
            mBundle.putString("video_path", result.imageUrl)
            mBundle.putBoolean("is_ai_paint", true)
            mBundle.putInt("is_ad", 0)
            mBundle.putSerializable("swap_type", 1)
            LoginLogic.startActivity(this, AiFaceResultActivity::class.java, mBundle, true)
        }
    }

    override fun getAiPaintResultList(state: AiPhotoListState<*>) {
        @Suppress("UNCHECKED_CAST")
        val result = state as AiPhotoListState<AIPaintResult>
        if (result.isError()) {
            binding.refreshLayout.mRefreshLayout.closeHeaderOrFooter()
            if (result.isNoNetwork()) {
                hideNoNetView(mLoadService)
            } else {
                showPageError(result.errorMessage())
            }
        } else if (result.isRefresh()) {
            binding.refreshLayout.mRefreshLayout.finishRefresh()
            mLoadService.showSuccess()
            mPaintRecordAdapter.setList(result.list())
            // The save-for-7-days banner shows only when the refreshed page has items, so an empty
            // first page hides it.
            binding.mLLSave7Days.isVisible = result.list().isNotEmpty()
            // Four gradient colors are applied to the banner text after it is laid out.
            TextGradient.applyGradientLater(binding.mTvSave7Days, intArrayOf(Color.parseColor("#FFF3F3"),Color.parseColor("#F3FAFF"),Color.parseColor("#FFAFAF"),Color.parseColor("#FFF8E7")))
        } else {
            if (!result.isNoNetwork()) {
                if (result.hasMore()) {
                    binding.refreshLayout.mRefreshLayout.finishLoadMore()
                    mPaintRecordAdapter.addData(result.list())
                } else {
                    binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
                    // On the last page, the remaining items are still appended after the footer is
                    // marked as having no more data.
                    mPaintRecordAdapter.addData(result.list())
                }
            } else {
                binding.refreshLayout.mRefreshLayout.finishLoadMore(false)
            }
        }
    }

    override fun getSingleBean(bean: AiTaskInfo) {
        // Linear search by requestId. Only the first match is replaced and rebound; with no match,
        // the list stays unchanged.
        for (index in mDanceRecordAdapter.data.indices) {
            if (bean.requestId == mDanceRecordAdapter.data[index].requestId) {
                mDanceRecordAdapter.data[index] = bean
                mDanceRecordAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * If the task is already running, the loading state is cleared and the dialog is shown.
     * Otherwise the task is recreated, but only when bean is not null.
     */
    override fun hasRun(isRunning: Boolean, bean: AiTaskInfo?) {
        if (isRunning) {
            hideLoading()
            showHasRunDialog()
        } else {
            bean?.let { mPresenter?.reCreateAiPaintTask(it) }
        }
    }

    private fun showHasRunDialog() {
        DialogTryAgain.newInstance().apply {
            // Both callbacks are empty, so the dialog only informs the user.
            setCallback(object : DialogTryAgain.TryAgainCallback {
                override fun onConfirm() {
                }

                override fun onCancel() {
                }
            })
            show(supportFragmentManager, "dialogTryAgain")
        }
    }

    override fun createPresenter(): AiPaintView {
        return AIPhotoCommonPresenter()
    }

}
