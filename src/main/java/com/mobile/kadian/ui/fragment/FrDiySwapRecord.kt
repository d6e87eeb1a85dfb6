/*
 * Shows the user's DIY swap task records in a refreshable list, with a banner above it that tracks
 * the latest background creation task. In onResume, a stored status other than -1 makes the
 * fragment observe the unique work "fileCreateTaskWork". Each work state is turned into a status
 * code, saved in LocalDataStore and posted as a DiyCreateTaskStatusEvent, which createObserver
 * turns into a running, success or failure banner. The list is loaded through the view model on
 * lazy load, pull-to-refresh, retry and success events, and the results come back through
 * diyResultDataState into the adapter. Child clicks on finished records open AiFaceResultActivity
 * with a bundle that depends on the record type.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmFragment
import com.mobile.kadian.bean.event.DiyCreateTaskStatusEvent
import com.mobile.kadian.bean.event.DiyResultSuccessEvent
import com.mobile.kadian.bean.event.DiyTaskSuccessEvent
import com.mobile.kadian.databinding.FrDiySwapRecordBinding
import com.mobile.kadian.http.bean.DiyTemplateRecordBean
import com.mobile.kadian.ui.activity.AiFaceResultActivity
import com.mobile.kadian.ui.adapter.DiyTemplateRecordAdapter
import com.mobile.kadian.ui.viewmodel.DiySwapViewModel
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import app.files.ImageLoader
import app.files.MediaProbe
import app.helper.applyLoadResult
import app.helper.fileExists
import helper.parseState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kingja.loadsir.core.LoadService
import logging.Logger
import nav.goActivity
import app.storage.LocalDataStore
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import app.files.ScreenUtils

/**
 * The fragment is itself the adapter's click and child-click listener; initView registers it for
 * both.
 */
class FrDiySwapRecord : BaseVmFragment<FrDiySwapRecordBinding, DiySwapViewModel>(),
    OnItemClickListener,OnItemChildClickListener{

    /**
     * Set to true in submitTaskRunning only when the banner goes from hidden to visible, and set
     * back to false at the end of that same call.
     */
    private var createTaskRunning = false
    /**
     * Assigned in initView, so lazyLoad and the retry callback, which both pass it to
     * hideEmptyView, must run after initView.
     */
    private lateinit var loadsir: LoadService<*>
    companion object
    private val mTemplateAdapter: DiyTemplateRecordAdapter by lazy { DiyTemplateRecordAdapter() }
    /**
     * Created lazily because requireContext throws until the fragment is attached.
     */
    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(requireContext())
    }
    override fun createObserver() {
        //监听创建任务状态
        LiveEventBus.get(DiyCreateTaskStatusEvent::class.java).observe(this){
            // The codes match the ones posted by observeWorkStatus: 0 running, 1 success, 2
            // failure; any other value is ignored.
            when (it.status) {
                0 -> {
                    //在跑
                    submitTaskRunning()
                }

                1 -> {
                    //成功
                    submitTaskSuccess()
                    // Resetting the stored status to -1 stops later onResume calls from observing
                    // the finished work again.
                    LocalDataStore.instance.setDiyCreateTaskStatus(-1)
                }

                2 -> {
                    //失败
                    submitTaskFail()
                    LocalDataStore.instance.setDiyCreateTaskStatus(-1)
                }
            }
        }
        //编辑任务成功刷新列表
        LiveEventBus.get(DiyTaskSuccessEvent::class.java).observe(this){
            // Passing true reloads the list, the same flag that pull-to-refresh and lazyLoad use.
            mViewModel.getDiyTemplateRecordList(true)
        }
        //结果成功刷新列表
        LiveEventBus.get(DiyResultSuccessEvent::class.java).observe(this){
            mViewModel.getDiyTemplateRecordList(true)
        }
        //DIYool任务记录
        mViewModel.diyResultDataState.observe(viewLifecycleOwner) { data ->
            data.list.forEach {
                // Each record is logged as JSON before the page is applied.
                Logger.log(GsonUtils.toJson(it))
            }
            // applyLoadResult hands the page to the adapter, the load service and the refresh
            // layout together.
            data.applyLoadResult(mTemplateAdapter,loadsir,binding.refreshLayout.mRefreshLayout)
        }
        //融合结果处理
        mViewModel.downloadAndMergeResult.observe(viewLifecycleOwner) { result ->
            parseState(
                result,
                { mergedVideoPath ->
                    val bundle =
                        Bundle().apply {
                            // swap_type 0 is also used for records opened from the list whose
                            // param.m is not 1.
                            putString("video_path", mergedVideoPath)
                            putBoolean("is_custom", true)
                            putInt("is_ad", 0)
                            putSerializable("swap_type", 0)
                        }
                    goActivity(AiFaceResultActivity::class.java, bundle, true)
                },
                {
                    showError(it.errorMessage)
                }
            )
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        // The retry callback hides the empty view and then reloads the list with true.
        loadsir = binding.refreshLayout.mRefreshLayout.attachLoadService {
            hideEmptyView(loadsir)
            mViewModel.getDiyTemplateRecordList(true)
        }
        binding.refreshLayout.mRvList.setupRecyclerView(
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false),
            mTemplateAdapter
        )
            .addItemDecoration(SpaceItemDecoration(0, ScreenUtils.px2dp(15f), true))
        // The first callback passes true to the loader and the second passes false, so the two
        // gestures differ only in that flag.
        binding.refreshLayout.mRefreshLayout.setupSmartRefresh(
            { mViewModel.getDiyTemplateRecordList(true) },
            { mViewModel.getDiyTemplateRecordList(false) })
        mTemplateAdapter.setOnItemClickListener(this)
        mTemplateAdapter.setOnItemChildClickListener(this)
    }

    /**
     * Left empty; only child clicks open a record.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * The first visible load clears any empty view before it requests the list.
     */
    override fun lazyLoad() {
        hideEmptyView(loadsir)
        mViewModel.getDiyTemplateRecordList(true)
    }
    private fun submitTaskRunning() {
        // Repeated running events only refresh the images and text; the visibility change and the
        // flag happen once.
        if (binding.uploadProgress.visibility != View.VISIBLE) {
            binding.uploadProgress.visibility = View.VISIBLE
            createTaskRunning = true
        }
        ImageLoader.loadImageSimple(R.mipmap.icon_ai_art_loading, binding.mIvBg)
        ImageLoader.loadImageSimple(
            LocalDataStore.instance.getDiyCreateTaskVideo(),
            binding.ivVideoIcon
        )
        binding.tvVideoContent.text = getString(R.string.video_handleing)
        binding.tvVideoContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.tvVideoContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        createTaskRunning = false
    }
    //失败
    private fun submitTaskFail() {
        // Unlike the success path, nothing here hides the failure banner again.
        if (binding.uploadProgress.visibility != View.VISIBLE) {
            binding.uploadProgress.visibility = View.VISIBLE
        }
        ImageLoader.loadImageSimple(
            LocalDataStore.instance.getDiyCreateTaskVideo(),
            binding.ivVideoIcon
        )
        ImageLoader.loadImageSimple(R.drawable.icon_bg_diy, binding.mIvBg)
        Logger.log("observeWorkStatus:FAILED")
        binding.tvVideoContent.text = getString(R.string.video_handle_fail)
        binding.tvVideoContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.tvVideoContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.shape_dot_red,
            0,
            0,
            0
        )
    }
    //成功
    private fun submitTaskSuccess() {
        // Runs in lifecycleScope so the delay below does not block the main thread; if the
        // fragment is destroyed first, the coroutine is cancelled and the banner is not hidden by
        // it.
        lifecycleScope.launch {
            if (binding.uploadProgress.visibility != View.VISIBLE) {
                binding.uploadProgress.visibility = View.VISIBLE
            }
            ImageLoader.loadImageSimple(
                LocalDataStore.instance.getDiyCreateTaskVideo(),
                binding.ivVideoIcon
            )
            ImageLoader.loadImageSimple(R.mipmap.icon_ai_art_loading, binding.mIvBg)
            binding.tvVideoContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            binding.tvVideoContent.text = getString(R.string.video_handleSuccess)
            binding.tvVideoContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            // 刷新列表
            mViewModel.getDiyTemplateRecordList(true)
            // The success banner stays on screen for 3000 ms before it is removed.
            delay(3000)
            binding.uploadProgress.visibility = View.GONE
        }
    }
    /**
     * This runs on every resume, so a task started elsewhere is picked up when the user comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("observeWorkStatus:diyCreateTaskStatus:" + LocalDataStore.instance.getDiyCreateTaskStatus())
        observeWorkStatus()
    }
    /**
     * 监听worker
     */
    private fun observeWorkStatus() {
        // -1 means no task is pending, and then no work observer is attached.
        if (LocalDataStore.instance.getDiyCreateTaskStatus() != -1) {
            // The observer is bound to the fragment's lifecycle. LiveData sends the current list
            // of infos for the unique work name right away.
            workManager.getWorkInfosForUniqueWorkLiveData("fileCreateTaskWork").observe(this,
                { workInfos ->
                    if (workInfos != null && !workInfos.isEmpty()) {
                        // Only the first WorkInfo in the list decides the banner state.
                        val workInfo = workInfos.get(0)
                        when (workInfo.state) {
                            WorkInfo.State.SUCCEEDED -> {
                                // The status is stored as 1, posted, then cleared to -1, so the
                                // event carries the result while later resumes skip observation.
                                LocalDataStore.instance.setDiyCreateTaskStatus(1)
                                LiveEventBus.get(DiyCreateTaskStatusEvent::class.java).post(DiyCreateTaskStatusEvent(1))
                                LocalDataStore.instance.setDiyCreateTaskStatus(-1)
                            }

                            WorkInfo.State.FAILED -> {
                                // Failure follows the same store, post, clear order with code 2.
                                LocalDataStore.instance.setDiyCreateTaskStatus(2)
                                LiveEventBus.get(DiyCreateTaskStatusEvent::class.java).post(DiyCreateTaskStatusEvent(2))
                                LocalDataStore.instance.setDiyCreateTaskStatus(-1)
                            }

                            WorkInfo.State.RUNNING -> {
                                // Running keeps 0 stored, so the next onResume observes the work
                                // again.
                                LocalDataStore.instance.setDiyCreateTaskStatus(0)
                                LiveEventBus.get(DiyCreateTaskStatusEvent::class.java).post(DiyCreateTaskStatusEvent(0))
                            }

                            WorkInfo.State.CANCELLED -> {
                                // Cancelled work clears the status without posting, so the banner
                                // is not updated.
                                LocalDataStore.instance.setDiyCreateTaskStatus(-1)
                            }

                            else -> {}
                        }
                    }
                })
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read by adapter position and cast to DiyTemplateRecordBean.
        val data = mTemplateAdapter.data[position] as DiyTemplateRecordBean
        // Only records with status 1 react to child clicks.
        if(data.status==1){
            // When param.m is 1, a video path is opened with swap_type 1; any other value opens
            // the whole record with swap_type 0.
            when(data.param.m){
                1->{
                    lifecycleScope.launch {
                        //这里只需要第一个
                        if(data.res_link.isNullOrEmpty()){
                            return@launch
                        }
                        val localPath = data.result_local_path
                        // The local result file is preferred; if the file check fails, the first
                        // remote link becomes the path.
                        val fileExists=fileExists(localPath.orEmpty())
                        //本地文件不存在时使用第一个链接
                        var path=localPath
                        if(!fileExists){
                            path= data.res_link[0]
                        }
                        val bundle =
                            Bundle().apply {
                                putString("video_path", path)
                                putBoolean("is_custom", true)
                                // The record is attached only when falling back to the remote
                                // link, next to that link as video_path.
                                if(!fileExists){
                                    putParcelable("diy_record_template", data)
                                }
                                putInt("is_ad", 0)
                                putSerializable("swap_type", 1)
                            }
                        goActivity(AiFaceResultActivity::class.java, bundle, true)
                    }
                }
                else->{
                    lifecycleScope.launch {
                        //先判断本地路径是不是视频
                        val localPath = data.result_local_path
                        // MediaProbe checks whether the local path has a media duration; both
                        // outcomes pass the whole record instead of a path.
                        val hasDuration=MediaProbe.hasDuration(localPath)
                        if(hasDuration){
                            val bundle =
                                Bundle().apply {
                                    putParcelable("diy_record_template", data)
                                    putBoolean("is_custom", true)
                                    putInt("is_ad", 0)
                                    putSerializable("swap_type", 0)
                                }
                            goActivity(AiFaceResultActivity::class.java, bundle, true)
                        }else{
                            val bundle =
                                Bundle().apply {
                                    putParcelable("diy_record_template", data)
                                    putBoolean("is_custom", true)
                                    putInt("is_ad", 0)
                                    putSerializable("swap_type", 0)
                                }
                            goActivity(AiFaceResultActivity::class.java, bundle, true)
                        }

                    }
                }
            }
        }

    }
}
