/*
 * Lists the user's AI dance task records and lets them open a record, send it back to the
 * presenter, or select and delete records. The presenter sends results back through the
 * DanceRecordView callbacks, and these update the shared AiDanceRecordAdapter. The title's right
 * text switches edit mode, which the adapter uses to show selection, and checkDeleteBtn keeps the
 * delete button in step with the selected items. The list reloads on start, on a load-service
 * retry, on a sticky UpdateDanceEvent and after createDance. While handling a loaded list, any
 * record with status 0 starts AiDanceTaskService if that service is not already running.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import contract.DanceRecordPresenter
import contract.DanceRecordView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.event.UpdateDanceEvent
import com.mobile.kadian.databinding.ActivityPhotoDanceRecordBinding
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.mvp.presenter.MyWorkPresenter
import com.mobile.kadian.service.AiDanceTaskService
import com.mobile.kadian.ui.adapter.AiDanceRecordAdapter
import com.mobile.kadian.ui.dialog.DialogConfirmDiy
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.mobile.kadian.base.bean.AiPhotoListState
import app.files.ClickFrequencyChecker
import app.files.ServiceRunningChecker
import app.core.UserSession
import com.kingja.loadsir.core.LoadService
import app.ui.attachLoadService
import app.ui.setupRecyclerView
import com.mobile.kadian.util.ext.showEmpty
import com.blankj.utilcode.util.SizeUtils

class AIPhotoDanceRecordActivity :
        BaseMvpActivity<ActivityPhotoDanceRecordBinding, DanceRecordView, DanceRecordPresenter>(), DanceRecordView, OnItemChildClickListener {

    private lateinit var mLoadService: LoadService<Any?>
    /**
     * Built lazily by the RecordAdapterFactory function object, so the adapter first exists when
     * initView hands it to the RecyclerView.
     */
    private val mDanceRecordAdapter: AiDanceRecordAdapter by lazy(RecordAdapterFactory)
    /**
     * Edit-mode flag flipped by the title's right text; the adapter receives it through
     * setEditAction.
     */
    private var isEdit = false


    // 取消舞蹈任务service
    private fun cancelTaskService() {
        val intent = Intent(this, AiDanceTaskService::class.java)
        intent.action = "com.mobile.kadian.service.cancelDanceTask"
        startService(intent)
    }

    // 启动舞蹈任务service
    private fun createTaskService() {
        // The action string is what tells AiDanceTaskService which job to run; the service is
        // started only from getDanceList, after a running check.
        val intent = Intent(this, AiDanceTaskService::class.java)
        intent.action = "com.mobile.kadian.service.createDanceTask"
        startService(intent)
    }

    /**
     * Reached only when hasRun reports true; both callbacks do nothing, so the dialog only informs
     * the user.
     */
    private fun showHasRunDialog() {
        val dialog = DialogTryAgain.newInstance()
        dialog.setCallback(object : DialogTryAgain.TryAgainCallback {
            override fun onConfirm() {
            }

            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager, "dialogTryAgain")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initView() {
        super.initView()
        binding.title.titleBackIv.setOnClickListener { finish() }
        binding.title.titleTemplateNameTv.text = getString(R.string.ai_template_14)
        binding.title.titleRightTv.text = getString(R.string.common_21)
        // The retry callback of the load service asks the presenter for the list again.
        mLoadService = attachLoadService(binding.refreshLayout.mRefreshLayout) {
            mPresenter?.getDanceList()
        }
        setupRecyclerView(binding.refreshLayout.mRvList, LinearLayoutManager(this, RecyclerView.VERTICAL, false), mDanceRecordAdapter)
                .addItemDecoration(SpaceItemDecoration(0, SizeUtils.dp2px(15f), true))
        mDanceRecordAdapter.setOnItemChildClickListener(this)
        // Pull-to-refresh and load-more are both turned off, so new data arrives only through
        // presenter calls made elsewhere in this class.
        binding.refreshLayout.mRefreshLayout.setEnableRefresh(false)
        binding.refreshLayout.mRefreshLayout.setEnableLoadMore(false)
        binding.title.titleRightTv.setOnClickListener {
            // Each tap flips the mode, swaps the label between common_24 and common_21, and
            // recounts the selection so the delete button matches.
            isEdit = !isEdit
            binding.title.titleRightTv.text = getString(if (isEdit) R.string.common_24 else R.string.common_21)
            mDanceRecordAdapter.setEditAction(isEdit)
            checkDeleteBtn()
        }
        binding.tvDelete.setOnClickListener {
            // Taps that ClickFrequencyChecker.isFastClick flags are ignored, so repeated taps do not open
            // stacked dialogs.
            if (ClickFrequencyChecker.isFastClick()) return@setOnClickListener
            DialogConfirmDiy.DialogConfirmDiyBuilder()
                    .withTitle(getString(R.string.str_confirm_delete))
                    .withConfirmText(getString(R.string.commom_sure))
                    .withOnConfirmClickListener { mPresenter?.deleteDanceWork(mDanceRecordAdapter.getSelectData()) }
                    .build()
                    .show(supportFragmentManager, "DialogConfirmDiy")
        }
    }

    override fun start() {
        mPresenter?.getDanceList()
    }

    /**
     * Because the subscription is sticky, EventBus also delivers the last UpdateDanceEvent posted
     * before registration, so the list reloads right away in that case too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(pushEvent: UpdateDanceEvent) {
        //重新获取列表
        mPresenter?.getDanceList()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): DanceRecordPresenter {
        return MyWorkPresenter()
    }

    override fun createPortraitTask() {
    }

    override fun createTxReals() {
    }

    override fun getDanceList(state: AiPhotoListState<*>) {
        @Suppress("UNCHECKED_CAST")
        val result = state as AiPhotoListState<AiTaskInfo>
        // This loop runs before the error check, on whatever list the state holds. The title text
        // is only ever made visible here; only deleteDanceWork hides it.
        for (data in result.list()) {
            //更新右上角
            if (data.status == 1) {
                binding.title.titleRightTv.visibility = View.VISIBLE
            }
            // 任务服务未运行则启动
            if (data.status == 0 && !ServiceRunningChecker.isServiceRunning(this, AiDanceTaskService::class.java)) {
                createTaskService()
            }
        }
        // On error, a failed load-more shows the empty state; a failed first load shows the error
        // message (the flag is the one AIDanceRecordActivity reads as isLoadMore).
        if (result.isError) {
            binding.refreshLayout.mRefreshLayout.closeHeaderOrFooter()
            if (result.isLoadMore) {
                mLoadService.showEmpty()
            } else {
                showPageError(result.errorMessage)
            }
        } else {
            // A refresh replaces the whole list. A load-more appends the items only when hasMore
            // is true and otherwise marks that there is no more data.
            if (result.isRefresh) {
                binding.refreshLayout.mRefreshLayout.finishRefresh()
                mLoadService.showSuccess()
                mDanceRecordAdapter.setList(result.list())
            } else {
                if (result.isLoadMore) {
                    if (result.hasMore()) {
                        binding.refreshLayout.mRefreshLayout.finishLoadMore()
                        mDanceRecordAdapter.addData(result.list())
                    } else {
                        binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // 加载失败
                    binding.refreshLayout.mRefreshLayout.finishLoadMore(false)
                }
            }
        }
    }

    override fun getAiPhotoList(result: AiPhotoListState<*>) {
    }

    /**
     * Finds the first row with the same requestId, replaces it in place and redraws only that row;
     * with no match, nothing changes.
     */
    override fun getSingleDance(aiTaskInfo: AiTaskInfo) {
        for (i in mDanceRecordAdapter.data.indices) {
            if (aiTaskInfo.requestId == mDanceRecordAdapter.data[i].requestId) {
                mDanceRecordAdapter.data[i] = aiTaskInfo
                mDanceRecordAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickFrequencyChecker.isFastClick()) return
        // The position indexes the adapter's data list directly.
        val data = mDanceRecordAdapter.data[position]
        when (view.id) {
            //查看
            R.id.tvCheck -> {
                // Status 1 opens AiFaceResultActivity with the record's result as video_path.
                // Status 0 does nothing. Any other status passes the record to the presenter's
                // getDanceTaskList.
                when (data.status) {
                    1 -> {
                        val bundle = Bundle()
                        bundle.putString("video_path", data.result)
                        bundle.putBoolean("is_ai_dance", true)
                        bundle.putInt("is_ad", 0)
                        bundle.putSerializable("swap_type", 0)
                        UserSession.startActivityWithBundle(this, AiFaceResultActivity::class.java, bundle, true)
                    }
                    0 -> {
                    }
                    else -> {
                        mPresenter?.getDanceTaskList(data)
                    }
                }
            }
            // 选中
            R.id.ivSelect -> {
                // Selection lives on the data item itself, so getSelectData and checkDeleteBtn
                // both read it from the adapter.
                data.isSelect = !data.isSelect
                mDanceRecordAdapter.notifyItemChanged(position)
                checkDeleteBtn()
            }
        }
    }

    private fun checkDeleteBtn() {
        // For example, three selected records show "Delete Work (3)", while none hides the button
        // and clears the count.
        val selectNum = ArrayList(mDanceRecordAdapter.data.filter { it.isSelect })
        val numStr = if (selectNum.isNotEmpty()) {
            " (${selectNum.size})"
        } else {
            ""
        }
        binding.tvDelete.visibility = if (selectNum.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvDelete.text = "Delete Work${numStr}"
    }

    override fun hasRun(status: Boolean, requestBean: AiTaskInfo?) {
        // When false, the presenter's createDance runs for the record, but only when one was
        // supplied. When true, loading is hidden and the dialog is shown.
        if (!status) {
            requestBean?.let {
                mPresenter?.createDance(it)
            }
        } else {
            hideLoading()
            showHasRunDialog()
        }
    }

    override fun createDance(bean: CommonTaskBean) {
        // Shows the common_6 message and reloads so the new task appears in the list.
        showError(getString(R.string.common_6))
        mPresenter?.getDanceList()
    }

    override fun deleteDanceWork(selectData: List<AiTaskInfo>) {
        try {
            // Removes each deleted item from the adapter and recounts the selection. When no rows
            // remain, it hides the edit toggle and shows the empty state. Exceptions are printed
            // and otherwise ignored.
            selectData.forEach {
                mDanceRecordAdapter.remove(it)
            }
            checkDeleteBtn()
            binding.title.titleRightTv.visibility = if(mDanceRecordAdapter.data.size>0) View.VISIBLE else View.GONE
            if (mDanceRecordAdapter.data.isEmpty()) {
                mLoadService.showEmpty()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
