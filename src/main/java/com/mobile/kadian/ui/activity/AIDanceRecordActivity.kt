/*
 * Lists the user's AI dance tasks. start(), the load-service retry, a successful createDance and
 * the sticky UpdateDanceEvent all ask the presenter for getDanceList. That callback fills the
 * adapter and starts AiDanceTaskService when a task is still running. Item taps route by task
 * status, and the presenter callbacks hasRun, createDance and getSingleDance then submit a task,
 * reload the list or replace a single row.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.event.UpdateDanceEvent
import com.mobile.kadian.databinding.FrMyWorkBinding
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.mvp.presenter.MyWorkPresenter
import com.mobile.kadian.service.AiDanceTaskService
import com.mobile.kadian.ui.adapter.AiDanceRecordAdapter
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import app.ai.contract.DanceTaskView
import app.ai.contract.DanceView
import app.core.UserSession
import app.files.ClickFrequencyChecker
import app.files.ServiceRunningChecker
import app.ui.attachLoadService
import app.ui.hideNoNetView
import app.ui.setupRecyclerView
import com.mobile.kadian.base.bean.AiPhotoListState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kingja.loadsir.core.LoadService
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.files.ScreenUtils

/**
 * 舞动转绘页面
 */
class AIDanceRecordActivity :
    BaseMvpActivity<FrMyWorkBinding, DanceTaskView, DanceView>(),
    DanceTaskView,
    OnItemChildClickListener {

    /**
     * Built by AdapterFactory on first access, which happens in initView.
     */
    private val mDanceRecordAdapter: AiDanceRecordAdapter by lazy(AdapterFactory)
    /**
     * Assigned in initView, so a getDanceList result arriving earlier would throw on access.
     */
    private lateinit var mLoadService: LoadService<Any?>


    override fun useEventBus(): Boolean = true

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initView() {
        super.initView()
        binding.title.titleBackIv.setOnClickListener { finish() }
        binding.title.titleTemplateNameTv.text = getString(R.string.user_works)
        // The retry action from the load service reloads the task list.
        mLoadService = binding.refreshLayout.mRefreshLayout.attachLoadService {
            mPresenter?.getDanceList()
        }

        binding.refreshLayout.mRvList.setupRecyclerView(
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false),
            mDanceRecordAdapter, false
        )
            .addItemDecoration(SpaceItemDecoration(0, ScreenUtils.dp(15F), true))
        mDanceRecordAdapter.setOnItemChildClickListener(this)
        // Pull-to-refresh and load-more gestures are both off, so the list changes only through
        // the callbacks below.
        binding.refreshLayout.mRefreshLayout.setEnableRefresh(false)
        binding.refreshLayout.mRefreshLayout.setEnableLoadMore(false)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Rapid repeat taps are ignored.
        if (ClickFrequencyChecker.isFastClick()) return

        val aiTaskInfo = mDanceRecordAdapter.data[position] as AiTaskInfo
        val status = aiTaskInfo!!.status
        // Status 0 (still running) does nothing. Status 1 opens the result screen with the task's
        // result as video_path. Any other status is handed back to the presenter through
        // getDanceTaskList.
        when (status) {
            0 -> {}
            1 -> UserSession.startActivityWithBundle(
                this,
                AiFaceResultActivity::class.java,
                Bundle().apply {
                    putString("video_path", aiTaskInfo.result)
                    putBoolean("is_ai_dance", true)
                    putInt("is_ad", 0)
                    putSerializable("swap_type", 0)
                }, true
            )

            else -> mPresenter?.getDanceTaskList(aiTaskInfo)
        }
    }

    override fun start() {
        mPresenter?.getDanceList()
    }

    override fun getAiPhotoList(result: AiPhotoListState<*>) {
    }

    // 是否有任务在运行
    override fun hasRun(isHas: Boolean, aiTaskInfo: AiTaskInfo?) {
        // A running task shows the try-again dialog, whose callbacks do nothing. Otherwise the
        // given task is submitted with createDance, and a null task does nothing.
        if (isHas) {
            hideLoading()

            showHasRunDialog()
        } else {
            aiTaskInfo?.let {
                mPresenter?.createDance(it)
            }
        }
    }


    override fun createDance(bean: CommonTaskBean) {
        val msg = getString(R.string.str_task_submitted_successfully)
        // The success message is shown through showError, and the list is then reloaded so the new
        // task appears.
        showError(msg)
        mPresenter?.getDanceList()
    }

    override fun getDanceList(state: AiPhotoListState<*>) {
        // Unchecked cast: the list items must be AiTaskInfo or the loop throws ClassCastException.
        @Suppress("UNCHECKED_CAST") val result = state as AiPhotoListState<AiTaskInfo>
        // The list is scanned for running tasks before the error flags are checked.
        for (aiTaskInfo in result.list as List<AiTaskInfo>) {
            // status 0: task still running
            if (aiTaskInfo.status == 0 && !ServiceRunningChecker.isServiceRunning(
                    this,
                    AiDanceTaskService::class.java
                )
            ) {
                createTaskService()
            }
        }
        // Load-more errors only hide the no-network view, while other errors replace the page with
        // an error state.
        if (result.isError) {
            binding.refreshLayout.mRefreshLayout.closeHeaderOrFooter()
            if (result.isLoadMore) {
                mLoadService.hideNoNetView()
            } else {
                showPageError(result.errorMessage)
            }
        } else {
            // A refresh replaces the data. A load-more appends only when hasMore is set: with
            // isLoadMore true and hasMore false, the received page is not added and the footer
            // shows that no data remains.
            if (result.isRefresh) {
                binding.refreshLayout.mRefreshLayout.finishRefresh()
                mLoadService.showSuccess()
                mDanceRecordAdapter.setList(result.list)
            } else if (result.isLoadMore) {
                if (result.hasMore) {
                    binding.refreshLayout.mRefreshLayout.finishLoadMore()
                    mDanceRecordAdapter.addData(result.list)
                } else {
                    binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                binding.refreshLayout.mRefreshLayout.finishLoadMore(false)
            }
        }
    }

    private fun showHasRunDialog() {
        val tryAgainDialog = DialogTryAgain.newInstance()

        tryAgainDialog.setCallback(DialogCallback)
        tryAgainDialog.show(supportFragmentManager, "dialogTryAgain")
    }

    override fun getSingleDance(aiTaskInfo: AiTaskInfo) {
        // Linear scan by requestId. The first match is replaced and only that row is redrawn, and
        // no match leaves the list unchanged.
        val size = mDanceRecordAdapter.data.size
        for (i in 0 until size) {
            val task = mDanceRecordAdapter.data[i] as AiTaskInfo
            if (aiTaskInfo!!.requestId == task.requestId) {
                mDanceRecordAdapter.data[i] = aiTaskInfo
                mDanceRecordAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    override fun createPortraitTask() {}
    override fun createTxReals() {}


    /**
     * Sticky, so an event posted before this activity subscribed is still delivered and triggers a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: UpdateDanceEvent) {
        mPresenter?.getDanceList()
    }

    override fun createPresenter(): DanceView {
        return MyWorkPresenter()
    }


    private fun createTaskService() {
        //开始
        val intent = Intent(this, AiDanceTaskService::class.java)
        // Only this action string is sent; the intent carries no task data.
        intent.setAction("com.mobile.kadian.service.createDanceTask")
        startService(intent)
    }
}
