/*
 * Backs the DIY face-swap screens. It asks for media read permission and opens the picker, lists
 * local camera face images with one of them marked selected, pages through template and record
 * lists, and starts swap, long-swap, delete, merge and gold-count requests. Most network and
 * database work goes to the shared view model from SharedViewModelHolder, which receives the
 * lazily opened DAOs declared below. Each outcome is published through its own LiveData for the UI
 * to observe. The template and record loaders share one page counter, and a refresh call resets it
 * to 1 before loading.
 */
package com.mobile.kadian.ui.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.SelectConfig
import com.mobile.kadian.bean.enu.TargetType
import com.mobile.kadian.http.bean.DiyTemplateBean
import com.mobile.kadian.http.bean.DiyTemplateRecordBean
import data.entity.LocalDiyTemplateEntity
import com.mobile.kadian.ui.activity.SelectActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.files.PermissionHelper
import app.files.FileUtils2
import com.mobile.kadian.util.KtUtil
import app.files.VideoDownloader
import app.files.ResultCallback
import app.network.ServiceHolder
import logging.Logger
import com.mobile.kadian.LoginLogic
import work.SharedViewModelHolder
import app.database2.FaceDatabase
import helper.request
import aiface.MergedGoldData
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.DiyTaskBean
import cache2.CacheManager
import state.AIPhotoDataState
import com.mobile.kadian.base.bean.AiPhotoListState

class DiySwapViewModel : BaseViewModel() {

    /**
     * Receives the face images found by getLocalCameraFace, newest first, with at most one marked
     * selected. It gets an empty list when an error occurs.
     */
    var cameraFaceResult: MutableLiveData<List<CameraFaceBean>> = MutableLiveData()

    // 用于保存UI状态的LiveData
    var diyDataState: MutableLiveData<AiPhotoListState<DiyTemplateBean>> = MutableLiveData()
    var diyResultDataState: MutableLiveData<AiPhotoListState<DiyTemplateRecordBean>> = MutableLiveData()

    /**
     * Next page to request for whichever list loader runs. It starts at 1, goes back to 1 on
     * refresh, and is incremented only after a successful page.
     */
    private var pageNo: Int = 1

    //金币数量
    var goldNumResult = MutableLiveData<AIPhotoDataState<MergedGoldData>>()

    // 换脸生成任务的LiveData
    var diyTaskResult = MutableLiveData<AIPhotoDataState<DiyTaskBean?>>()

    // 换脸生成任务的LiveData
    var diyLongTaskResult = MutableLiveData<AIPhotoDataState<DiyTaskBean?>>()

    /**
     * Asks for read permission on all media types. Only if it is granted does it open
     * SelectActivity for a single item with GIFs excluded; on denial nothing happens.
     */
    fun selectVideoAndImage(context: FragmentActivity) {
        //检查权限
        PermissionHelper.requestPermissions(
            context, PermissionHelper.PermissionCallback { isPermissionGranted ->
                if (isPermissionGranted) {
                    val builder = SelectConfig.Builder()
                        .mode(3)
                        .maxCount(1)
                        .hasGif(false)
                        .fromType(TargetType.TARGET_VIDEP_CUT.value).jumpDirect(true).build()
                    val extras = Bundle()
                    extras.putSerializable(
                        "EXTRA_KEY_CONFIG",
                        builder
                    )
                    // Starts the picker with the config bundle and request code 10000.
                    LoginLogic.startActivity(
                        context,
                        SelectActivity::class.java, extras, true, 10000
                    )
                }
            },
            *PermissionConfig.getReadPermissionArray(
                context,
                SelectMimeType.ofAll()
            )
        )
    }
    // 删除模板的LiveData
    var delTemplateResult = MutableLiveData<AIPhotoDataState<Any?>>()

    /**
     * These DAOs are opened on first use and passed to the shared view model calls below.
     */
    private val diyLocalTemplateDao by lazy { FaceDatabase.getDatabase().diyLocalTemplateDao() }
    private val diyTemplateRecordDao by lazy { FaceDatabase.getDatabase().diyTemplateRecordDao() }
    private val localFaceDao by lazy { FaceDatabase.getDatabase().materialImageDao() }

    var downloadAndMergeResult = MutableLiveData<AIPhotoDataState<String>>()

    /**
     * Builds the face image list on the IO dispatcher and marks as selected the image whose path
     * matches the cached selection.
     */
    fun getLocalCameraFace() {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val dir = File(FileUtils2.getVideoFaceCameraImageDirPath())
                    val imageList: MutableList<CameraFaceBean> = arrayListOf()
                    if (dir.isDirectory) {
                        var flag = false
                        val files = dir.listFiles()
                        if (files?.isNotEmpty() == true) {
                            // Sorts by last-modified time in descending order, so the newest image
                            // comes first.
                            val sortedFiles = files.toList().sortedWith { f1, f2 ->
                                f2.lastModified().compareTo(f1.lastModified())
                            }
                            // Path of the previously chosen face, read from the app cache under
                            // ai_face_select_image.
                            val selectedPath = CacheManager.getInstance().getAppCache().getString("ai_face_select_image", "")
                            sortedFiles.forEach { image ->
                                if (image.isFile && image.exists()) {
                                    // Once the stored path has matched, flag stays true and every
                                    // later file is added unselected, so at most one entry is
                                    // selected.
                                    if (flag){
                                        imageList.add(CameraFaceBean(image.path))
                                    }else{
                                        flag = selectedPath == image.path
                                        if (flag) {
                                            imageList.add(CameraFaceBean(image.path, true))
                                        } else {
                                            imageList.add(CameraFaceBean(image.path))
                                        }
                                    }
                                }
                            }
                            // When no file matched the stored path, the newest image is selected
                            // instead. For example, three files with no match leave the first one
                            // selected.
                            if (!flag && imageList.isNotEmpty()) {
                                imageList[0].isSelected = true
                            }
                        }
                    }

                    // postValue is used because this code runs on the IO dispatcher.
                    cameraFaceResult.postValue(imageList)
                }
            } catch (e: Throwable) {
                // Any failure while listing or reading files posts an empty list, so observers
                // still get a value.
                cameraFaceResult.postValue(arrayListOf())
            }
        }
    }

    // 获取模板列表
    fun getDiyTemplateList(isRefresh: Boolean) {
        // 如果是刷新操作，重置页码为1
        if (isRefresh) {
            pageNo = 1
        }

        // Loads page pageNo through the shared view model. Example: a refresh sets pageNo to 1,
        // and a successful page of 10 items moves it to 2, giving hasMore true and isEmpty false.
        // An empty page gives isEmpty and hasMore false, and on a refresh isFirstEmpty is true.
        // After the increment pageNo is at least 2, so hasMore depends only on whether the page
        // had items.
        request({
            SharedViewModelHolder.getSharedViewModel().refreshTemplates(pageNo, diyLocalTemplateDao)
        }, { diyTemplate ->
            // 分页成功处理
            pageNo++
            val resultState = AiPhotoListState(
                true,
                refresh = isRefresh,
                isEmpty = diyTemplate.list.isEmpty(),
                hasMore = pageNo > 1 && diyTemplate.list.isNotEmpty(),
                isFirstEmpty = isRefresh && diyTemplate.list.isEmpty(),
                data = diyTemplate.list,
                currentTime = diyTemplate.time
            )
            // 发布结果
            diyDataState.value = resultState
        }, {
            // A failure leaves pageNo unchanged, so the next call requests the same page again.
            val resultState = AiPhotoListState<DiyTemplateBean>(
                false,
                error = it.getErrorMessage(),
                refresh = isRefresh,
                data = arrayListOf()
            )
            // 发布错误
            diyDataState.value = resultState
        })
    }

    // 获取模板记录列表
    fun getDiyTemplateRecordList(isRefresh: Boolean) {
        // 如果是刷新操作，重置页码为1
        if (isRefresh) {
            pageNo = 1
        }

        request({
            // Uses the same paging flow as the template list, but with the record DAO, and
            // publishes to diyResultDataState. Because pageNo is shared, refresh this list before
            // paging it if the template list was used in between.
            SharedViewModelHolder.getSharedViewModel().refreshRecords(pageNo, diyTemplateRecordDao)
        }, { diyTemplate ->
            // 分页成功处理
            pageNo++
            val resultState = AiPhotoListState(
                true,
                refresh = isRefresh,
                isEmpty = diyTemplate.list.isEmpty(),
                hasMore = pageNo > 1 && diyTemplate.list.isNotEmpty(),
                isFirstEmpty = isRefresh && diyTemplate.list.isEmpty(),
                data = diyTemplate.list,
                currentTime = diyTemplate.time
            )
            // 发布结果
            diyResultDataState.value = resultState
        }, {
            // As with templates, a failure keeps pageNo and publishes an error state with empty
            // data.
            val resultState = AiPhotoListState<DiyTemplateRecordBean>(
                false,
                error = it.getErrorMessage(),
                refresh = isRefresh,
                data = arrayListOf()
            )
            // 发布错误
            diyResultDataState.value = resultState
        })
    }

    /**
     * Finds the stored local template by id and creation time and saves the new output path. If no
     * row matches, nothing is written. It must be called from a coroutine.
     */
    suspend fun updateDiyLocalPath(diyTemplateBean: DiyTemplateBean, outputPath: String) {
        val bean = diyLocalTemplateDao.findByRidAndTimestamp(
            diyTemplateBean.id, diyTemplateBean.created
        ) as LocalDiyTemplateEntity?
        bean?.let {
            it.localPath = outputPath
            diyLocalTemplateDao.update(it)
        }
    }

    var checkCustomTaskState = MutableLiveData<AIPhotoDataState<CheckCustomListBean?>>()


    // 生成换脸任务
    fun createDiyTask(
        diyTemplateBean: DiyTemplateBean,
        imagePath: String,
        orientation: Int = 0
    ) {
        request({
            // A mid of 0 sends the template down the custom-task path; any other value uses the
            // regular creation call. Both calls receive the face and record DAOs.
            if (diyTemplateBean.mid == 0){
                SharedViewModelHolder.getSharedViewModel().createCustomDiyTask(imagePath, diyTemplateBean, orientation, localFaceDao, diyTemplateRecordDao)
            }else{
                SharedViewModelHolder.getSharedViewModel().createDiyTask(imagePath, diyTemplateBean, orientation, localFaceDao, diyTemplateRecordDao)
            }
        }, diyTaskResult, true)
    }

    /**
     * Queries the default service for the custom task with this mid and publishes the result to
     * checkCustomTaskState.
     */
    fun checkCustomTask(mid: Int) {
        request({
            ServiceHolder.getDefaultService().checkCustomTask(mid)
        }, checkCustomTaskState, true)
    }

    // 生成换脸任务
    fun createLongDiyTask(image: String, diyTemplateBean: DiyTemplateBean, outputDirPath: String) {
        diyTemplateBean.localPath
        // Long tasks always pass orientation 0 and also get the output directory and the local
        // template DAO.
        request({
            SharedViewModelHolder.getSharedViewModel().createLongDiyTask(image, diyTemplateBean, 0, outputDirPath, localFaceDao, diyLocalTemplateDao, diyTemplateRecordDao)
        }, diyLongTaskResult, true)
    }


    fun deleteTemplate(diyTemplateBean: DiyTemplateBean) {
        // Deletion goes through the shared view model with the local template DAO, and its result
        // lands in delTemplateResult.
        request({
            SharedViewModelHolder.getSharedViewModel().deleteDiyTemplate(diyTemplateBean, diyLocalTemplateDao)
        }, delTemplateResult, true)
    }

    fun downloadVideo(diyTemplateBean: DiyTemplateBean, callback: ResultCallback) {
        viewModelScope.launch {
            try {
                val downloader = VideoDownloader(ServiceHolder.getOverseasService())
                val url = diyTemplateBean.link
                // A link ending in mp4 keeps its last path segment as the file name; for example,
                // .../v/clip.mp4 gives clip.mp4. Otherwise a unique name plus .mp4 is generated.
                val videoName = if (url.endsWith("mp4")) {
                    url.substringAfterLast("/")
                } else {
                    "${KtUtil.createUniqueFileName()}.mp4"
                }

                // The name is appended directly to the download directory path, with no separator
                // added in between.
                val savePath = "${FileUtils2.getDownloadDirPath()}${videoName}"
                downloader.downloadVideo(url, savePath, callback)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("downloadVideo:${e.message}")
                // Errors thrown while building the path or starting the download are logged and
                // passed to callback.onFailure.
                callback.onFailure(e)
            }
        }
    }

    fun downloadAndMergeVideos(taskId: DiyTemplateRecordBean, videoUrls: List<String>, outputFileName: String) {
        // Merging is keyed by the record bean and the output file name and uses the record DAO.
        // The outcome is published to downloadAndMergeResult.
        request({
            SharedViewModelHolder.getSharedViewModel().downloadAndMergeVideos(taskId, outputFileName, diyTemplateRecordDao)
        }, downloadAndMergeResult, true)
    }

    fun mergeGoldAndFreeNum(type: Int) {
        // Fetches the combined gold and free-use counts for the given type into goldNumResult.
        request({
            SharedViewModelHolder.getSharedViewModel().mergeGoldAndFreeNum(type)
        }, goldNumResult, true)
    }
}
