/*
 * Shows the user's DIY templates in a two-column refreshable grid loaded through DiySwapViewModel,
 * and mirrors the "fileUploadWork" WorkManager upload in a progress panel. Each list result from
 * diyDataState goes through applyLoadResult to the adapter, load-state view and refresh layout,
 * and also starts a cleanup of local database rows and files older than three days before that
 * result's timestamp. Upload state moves in two hops: observeWorkStatus, registered again on every
 * onResume, maps WorkInfo states to a stored status code and posts DiyUploadTaskStatusEvent, and
 * the observer in createObserver turns that event into the running, success or failure UI. loadsir
 * must be assigned in initView before lazyLoad, the list observers or showPageError touch it.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmFragment
import com.mobile.kadian.bean.event.DiyDeleteSuccessEvent
import com.mobile.kadian.bean.event.DiyDownloadSourceSuccessEvent
import com.mobile.kadian.bean.event.DiyUploadSuccessEvent
import com.mobile.kadian.bean.event.DiyUploadTaskStatusEvent
import com.mobile.kadian.bean.teevent.DiySwapActionType
import com.mobile.kadian.bean.teevent.teDiySwapEvent
import com.mobile.kadian.databinding.FrDiySwapListBinding
import com.mobile.kadian.ui.activity.DiyTemplatePreviewUI
import com.mobile.kadian.ui.adapter.DiyTemplateListAdapter
import com.mobile.kadian.ui.dialog.DialogConfirmDiy
import com.mobile.kadian.ui.viewmodel.DiySwapViewModel
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import app.database2.FaceDatabase
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import app.ui.showEmptyWithMessage
import app.files.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.kingja.loadsir.core.LoadService
import logging.Logger
import app.core.startActivityForCode
import app.helper.applyLoadResult
import helper.parseState
import app.storage.LocalDataStore
import app.files.ScreenUtils
import work.WorkStatusChecker

/**
 *  DIY档期模板列表
 */
class FrDiySwapTemplate : BaseVmFragment<FrDiySwapListBinding,DiySwapViewModel>(),OnItemClickListener,OnItemChildClickListener {

    companion object {
    }
    /**
     * Lazy, so requireContext is first called when the property is used rather than at
     * construction, before the fragment is attached.
     */
    private val workManager by lazy {
        WorkManager.getInstance(requireContext())
    }
    private val workStatusLiveData by lazy {
        // Tracks the unique work named "fileUploadWork", the same name WorkStatusChecker tests
        // before a new upload may start.
        workManager.getWorkInfosForUniqueWorkLiveData("fileUploadWork")
    }
    private val mTemplateAdapter by lazy {
        DiyTemplateListAdapter()
    }
    /**
     * lateinit, so any access before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadsir: LoadService<Any?>

    /**
     * Merges the main path with the extra list, e.g. "a.mp4" plus ["b.mp4", "c.mp4"] gives three
     * paths, all passed to the vararg overload.
     */
    private fun deleteFiles(videoPath: String, extraVideoPath: List<String>) {
        val videoPaths = mutableListOf<String>()
        videoPaths.add(videoPath)
        videoPaths.addAll(extraVideoPath)
        deleteFiles(*videoPaths.toTypedArray())
    }

    /**
     * Paths whose files do not exist are filtered out, so files that were already removed are
     * skipped.
     */
    private fun deleteFiles(vararg paths: String){
        paths.filter { path ->
            FileUtils.isFileExists(path)
        }.forEach { path ->
            FileUtils.delete(path)
        }
    }

    /**
     * Runs in lifecycleScope with the database and file work on Dispatchers.IO; files are deleted
     * while their rows still exist so that their paths can still be read.
     */
    private fun deleteLocalDBDiyTemplate(timestamp:Long){
        try {
            lifecycleScope.launch {
                val dao = FaceDatabase.getDatabase().diyLocalTemplateDao()
                val diyextTemplateRecordDao = FaceDatabase.getDatabase().diyTemplateRecordDao()
                // Subtracts 3*24*60*60 = 259200 from the timestamp, e.g. 1000000 gives a cutoff of
                // 740800.
                val threeDaysAgoTimestamp = timestamp - (3 * 24 * 60 * 60)
                Logger.info("threeDayAgoTimestamp:$threeDaysAgoTimestamp,${1718680872}")
                withContext(Dispatchers.IO) {
                    val oldDiyTemplates  = dao.findOlderThan(threeDaysAgoTimestamp)
                    oldDiyTemplates.forEach { diyTemplate ->
                        deleteFiles(diyTemplate.localPath,diyTemplate.localSplitPath)
                    }
                    val oldDiyTemplateRecords  = diyextTemplateRecordDao.findById(threeDaysAgoTimestamp)
                    oldDiyTemplateRecords.forEach { diyTemplateRecord ->
                        deleteFiles(diyTemplateRecord.resultLocalPath,diyTemplateRecord.localResLink)
                    }
                    // Row deletion has to come after both lookups above, because once the rows are
                    // gone their file paths can no longer be found.
                    dao.selectOlderThan(threeDaysAgoTimestamp)
                    diyextTemplateRecordDao.deleteOlderThan(threeDaysAgoTimestamp)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun observeWorkStatus() {
        // A stored status of -1 (set on CANCELLED and after a finished upload has been shown)
        // skips observation entirely.
        if(LocalDataStore.instance.getDiyUploadStatus() != -1){
            // Removing old observers first keeps each onResume from stacking another observer on
            // the same LiveData.
            workStatusLiveData.also { it.removeObservers(this) }
                .observe(this) { workInfos ->
                    if(!workInfos.isNullOrEmpty()){
                        // Only the first WorkInfo of the unique work is read.
                        val workInfo = workInfos[0] // 获取第一个 WorkInfo
                        when (workInfo.state) {
                            WorkInfo.State.SUCCEEDED -> {
                                // 文件上传完成，获取路径并处理
                                val allPath = workInfo.outputData.getString("allPath")
                                val subPath = workInfo.outputData.getString("subPath")
                                val uploadTemplate = workInfo.outputData.getString("upload_template")
                                Logger.info("observeWorkStatus:SUCCEEDED，allPath：$allPath")
                                Logger.info("observeWorkStatus:SUCCEEDED，subPath：$subPath")
                                Logger.info("observeWorkStatus:SUCCEEDED，uploadTemplate：$uploadTemplate")
                                // Status codes shared by the store and the event: 0 running, 1
                                // succeeded, 2 failed, -1 idle; createObserver switches on the
                                // same values.
                                LocalDataStore.instance.setDiyUploadStatus(1)
                                LiveEventBus.get(DiyUploadTaskStatusEvent::class.java).post(DiyUploadTaskStatusEvent(1))
                            }
                            WorkInfo.State.FAILED -> {
                                LocalDataStore.instance.setDiyUploadStatus(2)
                                LiveEventBus.get(DiyUploadTaskStatusEvent::class.java).post(DiyUploadTaskStatusEvent(2))
                            }
                            WorkInfo.State.RUNNING -> {
                                LocalDataStore.instance.setDiyUploadStatus(0)
                                // Reads the worker's progress data, defaulting to 0 when the key
                                // is absent; a value of 45 is shown with "45%" appended.
                                val progress = workInfo.progress.getInt("progress", 0)
                                binding.tvVideoContent.text = getString(2131952918)+"${progress}%"
                                binding.tvVideoContent.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_211d33))
                                binding.tvVideoContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                                Logger.info("observeWorkStatus:progress$progress")
                                LiveEventBus.get(DiyUploadTaskStatusEvent::class.java).post(DiyUploadTaskStatusEvent(0))
                            }
                            WorkInfo.State.CANCELLED -> {
                                // Cancellation only resets the stored status and posts no event,
                                // so the panel keeps whatever it showed last.
                                LocalDataStore.instance.setDiyUploadStatus(-1)
                            }
                            else -> {

                            }
                        }
                    }
                }
        }
    }

    /**
     * 上传失败
     */
    private fun uploadTaskFail(){
        // Shows the panel, then a dialog whose confirm button reopens media selection and whose
        // cancel button only hides the panel.
        if(binding.uploadProgress.visibility != View.VISIBLE) binding.uploadProgress.visibility = View.VISIBLE

        ImageLoader.loadImageSimple(LocalDataStore.getLocalLastUploadVideoFile(), binding.ivVideoIcon)
        ImageLoader.loadImageSimple(2131231638, binding.mIvBg)

        val confirmDialog = DialogConfirmDiy.DialogConfirmDiyBuilder()
            .withTitle(getString(R.string.str_fail_upload))
            .withConfirmTextAndIcon(
                getString(R.string.str_upload_again),
                R.mipmap.icon_custom_upload
            )
            .withCancelText(getString(R.string.delete))
            .withOnConfirmClickListener {
                mViewModel.selectVideoAndImage(requireActivity())
            }
            .withOnCancelClickListener {
                binding.uploadProgress.visibility = View.GONE
            }
            .build()
        confirmDialog.show(childFragmentManager, "DialogConfirmDiy")

        binding.tvVideoContent.text = getString(R.string.str_fail_upload)
        binding.tvVideoContent.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.tvVideoContent.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_diy_upload_fail,0,0,0)
    }

    /**
     * Set only when the panel has just become visible, so the two images load once per showing
     * rather than on every progress update.
     */
    private var uploadRunning:Boolean = false
    /**
     * 上传中
     */
    private fun uploadTaskRunning(){
        if(binding.uploadProgress.visibility != View.VISIBLE){
            binding.uploadProgress.visibility = View.VISIBLE
            uploadRunning = true
        }

        if(uploadRunning){
            ImageLoader.loadImageSimple(LocalDataStore.getLocalLastUploadVideoFile(), binding.ivVideoIcon)
            ImageLoader.loadImageSimple(R.mipmap.icon_ai_art_loading, binding.mIvBg)
            uploadRunning = false
        }
    }

    /**
     * 上传成功
     */
    private fun uploadTaskSuccess(){
        // Launched in lifecycleScope so the delay can suspend: the first page is reloaded at once
        // and the panel is hidden three seconds later.
        lifecycleScope.launch {
            if(binding.uploadProgress.visibility != View.VISIBLE) binding.uploadProgress.visibility = View.VISIBLE

            ImageLoader.loadImageSimple(LocalDataStore.getLocalLastUploadVideoFile(), binding.ivVideoIcon)
            ImageLoader.loadImageSimple(R.mipmap.icon_ai_art_loading, binding.mIvBg)

            binding.tvVideoContent.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_211d33))
            binding.tvVideoContent.text = getString(2131952915)
            binding.tvVideoContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)

            // true reloads from the first page; the load-more handler in initView passes false
            // instead.
            mViewModel.getDiyTemplateList(true)
            // 延迟隐藏
            delay(3000)
            binding.uploadProgress.visibility = View.GONE
        }
    }

    override fun createObserver() {
        //删除模板
        mViewModel.delTemplateResult.observe(this){ resultState ->

            parseState(resultState,{
                //delfile
                LiveEventBus.get(DiyDeleteSuccessEvent::class.java).post(DiyDeleteSuccessEvent())
            },{
                showError(it.errorMessage)
            })
        }

        //模板列表
        mViewModel.diyDataState.observe(viewLifecycleOwner){
            // 数据返回时，删除本地ddatabase中的模板信息
            deleteLocalDBDiyTemplate(it.timestamp)

            // Each result drives the adapter, the load-state view and the refresh layout together.
            it.applyLoadResult(
                adapter = mTemplateAdapter,
                loadService = loadsir,
                refreshLayout = binding.refreshLayout.mRefreshLayout
            )
        }

        LiveEventBus.get(DiyDownloadSourceSuccessEvent::class.java).observe(viewLifecycleOwner){
            mViewModel.getDiyTemplateList(true)
        }

        LiveEventBus.get(DiyUploadSuccessEvent::class.java).observe(viewLifecycleOwner){
            // 上传完成后（上传任务 完成或失败）
            binding.uploadProgress.visibility = if(LocalDataStore.instance.getDiyUploadStatus() == 0) View.VISIBLE else View.GONE
            ImageLoader.loadImageSimple(R.mipmap.icon_ai_art_loading, binding.mIvBg)
            ImageLoader.loadImageSimple(LocalDataStore.getLocalLastUploadVideoFile(), binding.ivVideoIcon)
        }

        // diy 删除成功
        LiveEventBus.get(DiyDeleteSuccessEvent::class.java).observe(viewLifecycleOwner){
            loadsir.hideEmptyView()
            mViewModel.getDiyTemplateList(true)
        }

        // diy 任务状态通知
        LiveEventBus.get(DiyUploadTaskStatusEvent::class.java).observe(this){ event ->
            when(event.status){
                0 ->{
                    uploadTaskRunning()
                }

                1 -> {
                    uploadTaskSuccess()
                    LocalDataStore.instance.setDiyUploadStatus(-1)
                }

                2 -> {
                    uploadTaskFail()
                    LocalDataStore.instance.setDiyUploadStatus(-1)
                }
            }
        }
    }

    override fun initData() {
        super.initData()

        // Checks first whether the upload work is still running; if it is, an error is shown and
        // the picker is not opened, so only one upload runs at a time.
        binding.mLLUpload.setOnClickListener {
            lifecycleScope.launch {
                val workRunning = WorkStatusChecker.isWorkRunning("fileUploadWork")

                if(workRunning){
                    showError(getString(2131952861))
                    return@launch
                }

                teDiySwapEvent(DiySwapActionType.diy_upload)
                mViewModel.selectVideoAndImage(requireActivity())
            }

        }

        binding.uploadProgress.setOnClickListener {
            val uploadStatus = LocalDataStore.instance.getDiyUploadStatus()
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Retry from the load-state view clears the empty view and reloads the first page.
        loadsir = binding.refreshLayout.mRefreshLayout.attachLoadService {
            loadsir.hideEmptyView()
            mViewModel.getDiyTemplateList(true)
        }

        // Two-column grid with 10dp spacing between items.
        binding.refreshLayout.mRvList
            .setupRecyclerView(GridLayoutManager(requireContext(),2),mTemplateAdapter)
            .addItemDecoration(
                GridSpaceItemDecoration(ScreenUtils.dpToPx(10f),true)
                    .setEndFromSize(0)
            )
        // Pull-to-refresh reloads from the first page; load-more passes false to fetch the next
        // page.
        binding.refreshLayout.mRefreshLayout.setupSmartRefresh(
            onRefresh = {
                mViewModel.getDiyTemplateList(true)
            },
            onLoadMore = {
                mViewModel.getDiyTemplateList(false)
            }
        )
        mTemplateAdapter.setOnItemClickListener(this)
        mTemplateAdapter.setOnItemChildClickListener(this)
    }

    override fun lazyLoad() {
        loadsir.hideEmptyView()
        mViewModel.getDiyTemplateList(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's data list directly.
        val data = mTemplateAdapter.data[position]

        // Items with status 2 only offer a delete confirmation; every other item opens the
        // preview, with the template passed as a Parcelable under "key_diy_template" and request
        // code 1.
        if(data.status == 2){
            val dialog = DialogConfirmDiy.DialogConfirmDiyBuilder()
                .withTitle(getString(R.string.str_confirm_delete))
                .withConfirmText(getString(R.string.commom_sure))
                .withOnConfirmClickListener {
                    mViewModel.deleteTemplate(data)
                }.build()
            dialog.show(childFragmentManager,"DialogConfirmDiy")
        }else{
            val bundle = Bundle().apply {
                putParcelable("key_diy_template", data)
            }
            startActivityForCode(requireActivity(), DiyTemplatePreviewUI::class.java, bundle, true, 1)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume so that an upload started while the fragment was paused is picked
        // up.
        observeWorkStatus()
    }

    override fun showPageError(errMsg: String?) {
        super.showPageError(errMsg)
        // Errors are shown in the empty view, with a null message turned into an empty string.
        loadsir.showEmptyWithMessage(errMsg.orEmpty())
    }
}
