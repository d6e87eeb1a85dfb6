/*
 * Shows the user's AI photo records in a list and reacts to taps on an item's child views by
 * opening results, asking to delete, or resubmitting a failed task. On start it asks the view
 * model whether a task is still running and loads every record; the observers in createObserver
 * then fill the adapter, restart AIPhotoTaskService when needed, and finish a resubmission. An
 * EventBus event for a new task triggers a single-record query whose answer updates that row. The
 * tapped record and its parsed task parameters stay in fields so the resubmission observer can
 * later update that same record.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmActivity
import com.mobile.kadian.bean.AIPhotoTaskEvent
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.databinding.ActivityAiPhotoWorkBinding
import com.mobile.kadian.service.AIPhotoTaskService
import com.mobile.kadian.ui.adapter.AIPhotoWorkAdapter
import com.mobile.kadian.ui.dialog.DialogConfirmDiy
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel
import com.mobile.kadian.view.itemdecoration.CustomDividerDecoration
import app.files.ScreenUtils
import kotlinx.coroutines.launch
import app.core.UserSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import data.entity.AIPhotoRecordEntity
import app.ui.setupRecyclerView
import helper.parseState
import app.files.CollectionUtils
import app.files.ServiceRunningChecker

class MyAIPhotoWorkUI :
    BaseVmActivity<ActivityAiPhotoWorkBinding, QuickAiPhotoViewModel>(),
    OnItemChildClickListener {

    /**
     * Parsed taskParam of the last tapped record; the aiPhotoTaskDataState observer raises its
     * retryNum and writes it back into aiPhotoRecordEntity, so both fields must come from the same
     * tap.
     */
    private var taskParamBean: CreatePortraitReq = CreatePortraitReq()
    private var aiPhotoRecordEntity: AIPhotoRecordEntity? = null

    /**
     * Returns true because updateAIPhoto is an EventBus subscriber.
     */
    override fun useEventBus() = true

    private val aiPhotoWorkAdapter by lazy { AIPhotoWorkAdapter() }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets ImmersionBar pad the custom title view so it sits below the status bar.
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    /**
     * Both calls answer asynchronously, through aiPhotoDoingDataState and aiPhotoRecordDataState
     * in createObserver.
     */
    override fun start() {
        // 如果已经有任务，直接创建一个新的服务
        mViewModel.checkHasTaskDoing()
        // 查询所有的记录
        mViewModel.queryAIPhotoRecord()
    }

    /**
     * 事件订阅:
     * 新创建任务进来，去数据库查询插入的task并更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAIPhoto(event: AIPhotoTaskEvent) {
        lifecycleScope.launch {
            // The record found for this task id comes back through aiPhotoSingleDataState, which
            // updates just that row in the adapter.
            mViewModel.queryAIPhotoByTaskId(event.taskId)
        }
    }

    override fun initView() {
        super.initView()
        binding.title.titleBackIv.setOnClickListener { finish() }
        binding.title.titleTemplateNameTv.text = getString(R.string.temp_ai_photo)
        binding.rvWork.setupRecyclerView(LinearLayoutManager(this), aiPhotoWorkAdapter)
            .addItemDecoration(CustomDividerDecoration(this, LinearLayoutManager.VERTICAL, Color.parseColor("#1AFFFFFF"), ScreenUtils.dp2px(1.0f), ScreenUtils.dp2px(20.0f)))

        // The empty view appears while the list has no records; its choose button sends the user
        // to HomeUI.
        aiPhotoWorkAdapter.setEmptyView(LayoutInflater.from(this)
            .inflate(R.layout.view_empty_bytask, null)
            .also { it.findViewById<TextView>(R.id.tv_choose).setOnClickListener {
                UserSession.startActivityNoBundle(this, HomeUI::class.java, false)
            } })
        aiPhotoWorkAdapter.setOnItemChildClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Drops a rapid second tap, so one record cannot start two retries or open two delete
        // dialogs.
        if (CollectionUtils.isFastDoubleClick()) return
        try {
            // Kept in a field because the resubmission observer needs this record after the
            // network call returns.
            aiPhotoRecordEntity = aiPhotoWorkAdapter.data[position] as AIPhotoRecordEntity?
            val taskStatus = aiPhotoRecordEntity?.status
            val entityType = aiPhotoRecordEntity?.type
            val entityRequestId = aiPhotoRecordEntity?.requestId

            // Any exception from here on, such as a bad taskParam string, is caught at the end and
            // only printed, so the tap then does nothing.
            taskParamBean = GsonUtils.fromJson(aiPhotoRecordEntity?.taskParam, CreatePortraitReq::class.java)

            // Type 0 records and all other types use different status codes: status 1 opens the
            // detail screen for both, type 0 with status 0 is ignored, and a non-zero type with an
            // unlisted status, such as 0, also does nothing.
            when (entityType) {
                0 -> {
                    when (taskStatus) {
                        0 -> {}

                        3 -> {
                            aiPhotoRecordEntity?.let { deleteRecord(it) }
                        }

                        -1 -> {
                            aiPhotoRecordEntity?.let { deleteRecord(it) }
                        }

                        1 -> {
                            val data = Bundle()
                            data.putStringArrayList("key_ai_photo_local_result", aiPhotoRecordEntity?.resultImage)
                            data.putInt("key_ai_photo_type", 0)
                            UserSession.startActivityWithBundle(this, MyAIPhotoWorkDetailUI::class.java, data, true)
                        }

                        else -> {
                            // Allows one automatic retry: retryNum 0 leads to a resubmission, and
                            // a successful one raises it to 1, so the next failure of the same
                            // record offers deletion instead.
                            if (taskParamBean.retryNum > 0) {
                                // 多次重试失败，历史记录需要删除
                                aiPhotoRecordEntity?.let { deleteRecord(it) }
                            } else {
                                // Only the request id is sent; the answer arrives through
                                // aiPhotoTaskDataState.
                                mViewModel.createRealsTaskRetry(
                                    CreatePortraitReq(
                                        task_id = entityRequestId
                                    )
                                )
                            }
                        }
                    }
                }

                else -> {
                    when (taskStatus) {
                        5 -> {
                            // Same one-retry rule as above; status 5 resubmits with type 1,
                            // reusing model_id and style from the stored parameters.
                            if (taskParamBean.retryNum > 0) {
                                aiPhotoRecordEntity?.let { deleteRecord(it) }
                            } else {
                                mViewModel.createMxTask(
                                    CreatePortraitReq(
                                        type = 1,
                                        model_id = taskParamBean.model_id,
                                        style = taskParamBean.style,
                                        task_id = entityRequestId
                                    )
                                )
                            }
                        }

                        2, 3 -> {
                            // The whole record is passed to the gender selection screen as JSON.
                            val shareJson = GsonUtils.toJson(aiPhotoRecordEntity)
                            val data = Bundle()
                            data.putString("key_ai_result_json", shareJson)
                            UserSession.startActivityWithBundle(this, AiPhotoSelectGenderActivity::class.java, data, true)
                        }

                        4 -> {
                            // Status 4 resubmits with type 3, under the same one-retry rule.
                            if (taskParamBean.retryNum > 0) {
                                aiPhotoRecordEntity?.let { deleteRecord(it) }
                            } else {
                                mViewModel.createMxTask(
                                    CreatePortraitReq(
                                        type = 3,
                                        model_id = taskParamBean.model_id,
                                        style = taskParamBean.style,
                                        task_id = entityRequestId
                                    )
                                )
                            }
                        }

                        -1 -> {
                            aiPhotoRecordEntity?.let { deleteRecord(it) }
                        }

                        1 -> {
                            val data = Bundle()
                            data.putStringArrayList("key_ai_photo_local_result", aiPhotoRecordEntity?.resultImage)
                            data.putInt("key_ai_photo_type", 0)
                            UserSession.startActivityWithBundle(this, MyAIPhotoWorkDetailUI::class.java, data, true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteRecord(recordEntity: AIPhotoRecordEntity) {
        // Deletes only after the user confirms; the deleted record comes back through
        // aiPhotoDeleteDataState and is removed from the adapter there.
        DialogConfirmDiy.DialogConfirmDiyBuilder()
            .withTitle(getString(R.string.str_confirm_delete))
            .withConfirmText(getString(R.string.commom_sure))
            .withOnConfirmClickListener { mViewModel.delTaskRecord(recordEntity) }
            .build()
            .show(supportFragmentManager, "DialogConfirmDiy")
    }

    /***
     * 重新拉起任务服务
     */
    private fun createTaskService(taskType: Int, requestBean: CreatePortraitReq) {
        // Only task_id is read from requestBean; the service receives it with the task type under
        // the createAIPhotoTask action.
        Intent(this, AIPhotoTaskService::class.java).also {
            it.action = "com.mobile.kadian.service.createAIPhotoTask"
            it.putExtra("key_ai_photo_type", taskType)
            it.putExtra("key_ai_photo_task_id", requestBean.task_id)
            startService(it)
        }
    }

    /**
     * 数据监听:
     */
    override fun createObserver() {
        /** 删除记录的任务状态 **/
        mViewModel.aiPhotoDeleteDataState.observe(this) { data ->
            aiPhotoWorkAdapter.remove(data)
        }

        // After a successful resubmission the retry count is raised, e.g. 0 to 1, and saved into
        // the record's taskParam JSON before updating the database and restarting the service for
        // the record's type. If no record was tapped, nothing happens.
        mViewModel.aiPhotoTaskDataState.observe(this) { state ->
            parseState(state,
                onSuccess = {
                    aiPhotoRecordEntity?.let {
                        taskParamBean.retryNum += 1
                        val shareJson = GsonUtils.toJson(taskParamBean)
                        it.taskParam = shareJson
                        mViewModel.updateAndQueryAIPhotoWork(it)
                        createTaskService(it.type, taskParamBean) }
                },
                onError = { error -> showError(error.errorMessage) }
            )
        }

        mViewModel.aiPhotoDoingDataState.observe(this) { state ->
            parseState(state,
                onSuccess = { entity ->
                    if (entity != null) {
                        // Starts the service for the running task only when it is not already
                        // running, so a second instance is not started on reopening the screen.
                        if (!ServiceRunningChecker.isRunning(this, AIPhotoTaskService::class.java)) {
                            createTaskService(
                                entity.type,
                                CreatePortraitReq(task_id = entity.requestId)
                            )
                        }
                    }
                },
                onError = { error -> showError(error.errorMessage) }
            )
        }

        // Replaces one entity in the adapter, keeping the rest of the list as it is.
        mViewModel.aiPhotoSingleDataState.observe(this) { state ->
            parseState(state,
                onSuccess = { aiPhotoWorkEntity ->
                    aiPhotoWorkAdapter.updateEntity(aiPhotoWorkEntity)
                },
                onError = { error -> showError(error.errorMessage) }
            )
        }

        // Replaces the whole list with every record loaded in start.
        mViewModel.aiPhotoRecordDataState.observe(this) { state ->
            parseState(state,
                onSuccess = { aiPhotoWorkEntity ->
                    aiPhotoWorkAdapter.setList(aiPhotoWorkEntity)
                },
                onError = { error -> showError(error.errorMessage) }
            )
        }
    }

}
