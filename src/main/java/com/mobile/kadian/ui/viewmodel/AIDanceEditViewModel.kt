/*
 * Backs a dance-editing screen by loading background types and materials from the AI repository,
 * listing images kept in the local image directory, and running a video-mask pipeline. The mask
 * flow goes upload, then videoToMaskTask, then getVideoToMask, which polls every three seconds
 * while the status is "0", then downloadFile. downloadFile saves into the download directory under
 * the name of the file given to upload. Results go out through the LiveData fields, and failures
 * of the mask flow and the background download are posted to maskErrInfo as text. upload stores
 * the state the later steps read, so it must run first.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPhotoTask
import com.mobile.kadian.http.bean.AIPhotoType
import com.mobile.kadian.http.bean.ImageItem
import state.DataState
import upload.MaskUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.UserSession
import app.files.FileUtils2
import helper.request
import helper.requestNoCheck
import helper.requestWithCallbacks
import repository.RepositoryProvider
import com.liulishuo.okdownload.DownloadTask
import com.mobile.kadian.util.download.DownloadManager
import errors.ErrorConverter
import app.error.CodedException
import java.io.File
import java.util.ArrayList

class AIDanceEditViewModel : BaseViewModel() {

    var danceBgTypeDataState = MutableLiveData<DataState<List<AIPhotoType>>>()
    var danceBgMaterialDataState = MutableLiveData<DataState<List<ImageItem>>>()
    /**
     * Filled by requestAllNetData with types and the materials for all of them together.
     */
    var allMaterialDataState = MutableLiveData<DataState<DanceTypeAndMaterial>>()
    var cameraFaceResult = MutableLiveData<List<ImageItem>>()
    val videoToMaskInfo = MutableLiveData<String>()
    val materialBackGround = MutableLiveData<ImageItem>()
    val materialForeGround = MutableLiveData<ImageItem>()
    val maskErrInfo = MutableLiveData<String>()
    /**
     * Set when the mask task is created, before the first poll, and read by getVideoToMask for
     * every later poll.
     */
    var maskTaskInfo: AIPhotoTask? = null
    private var taskInfo: AiTaskInfo? = null
    /**
     * Set only by upload, and its name becomes the file name of the downloaded mask.
     */
    private var videoMaskFile: File? = null

    data class DanceTypeAndMaterial(
        val typeList: List<AIPhotoType> = emptyList(),
        val materialList: List<ImageItem> = emptyList()
    )

    /**
     * Loads the types first, then the materials for all of them in one call. Either failure throws
     * CodedException, so the status is set to 1 only when both calls succeed.
     */
    private suspend fun getDanceTypeAndMaterial(): HttpResult<DanceTypeAndMaterial> = withContext(Dispatchers.IO) {
        val typeResp = RepositoryProvider.aiRepository().getPhotoTypes()
        if (typeResp.isOk()) {
            val typeList = typeResp.result
            // Types with ids 3 and 7 give "3,7", so a single materials call, with the fixed
            // arguments 1 and 1000, covers every type.
            val ids = typeList.map { it.id }.joinToString(",")

            val materialResp = RepositoryProvider.aiRepository().getMaterials(1, 1000, ids)

            if (materialResp.isOk()) {
                val danceTypeAndMaterial = DanceTypeAndMaterial(
                    typeList = typeList,
                    materialList = materialResp.result
                )
                HttpResult(danceTypeAndMaterial)
            } else {
                throw CodedException(materialResp.status, materialResp.msg)
            }
        } else {
            throw CodedException(typeResp.status, typeResp.msg)
        }
    }.apply { status = "1" }

    fun requestAllNetData() {
        request({
            getDanceTypeAndMaterial()
        }, allMaterialDataState, true)
    }

    fun getDanceBgType() {
        request({
            RepositoryProvider.aiRepository().getPhotoTypes()
        }, danceBgTypeDataState, true)
    }

    fun getDanceBgMaterial(type: String) {
        request({
            RepositoryProvider.aiRepository().getMaterials(1, 1000, type)
        }, danceBgMaterialDataState)
    }

    fun getLocalMaterial() {
        viewModelScope.launch {
            val imageItemList: ArrayList<ImageItem> = ArrayList()
            val albumFile = File(FileUtils2.getImageDir())
            if (albumFile.isDirectory) {
                val files: Array<out File>? = albumFile.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // Plain string comparison reversed, so "img9.jpg" comes before "img10.jpg"
                    // because '9' sorts above '1'.
                    files.sortedWith { f1, f2 ->
                        val fileName1: String = f1.name
                        val fileName2: String = f2.name
                        // Descending order
                        fileName2.compareTo(fileName1)
                    }.forEach {
                        // Subdirectories are skipped, and only regular files become items.
                        if (it.isFile && it.exists()) {
                            val path = it.absolutePath
                            // Both linkfile and localPath hold the absolute path, so the item can
                            // be shown through the same field as a remote material.
                            val imageItem = ImageItem(linkfile = path, name = "\u672c\u5730\u4e0a\u4f20", localPath = path)
                            imageItemList.add(imageItem)
                        }
                    }
                }
            }
            // Posted even when the directory is missing or empty, so observers then receive an
            // empty list.
            cameraFaceResult.postValue(imageItemList)
        }
    }

    fun getVideoToMask(taskId: Int) {
        requestNoCheck({
            RepositoryProvider.aiRepository().getVideoMaskStatus(taskId)
        }, {
            // Status "0" schedules another poll, "1" downloads the result url, and any other
            // status posts the server message.
            if (it.status == "0") {
                // Task still running: poll again later
                viewModelScope.launch {
                    delay(3000)
                    // The repeat poll takes task_id from maskTaskInfo, which videoToMaskTask
                    // stored before the first poll.
                    getVideoToMask(maskTaskInfo!!.task_id)
                }
            } else if (it.status == "1") {
                viewModelScope.launch {
                    downloadFile(it.result.url)
                }
            } else {
                maskErrInfo.postValue(it.msg)
            }
        }, {
            maskErrInfo.postValue(ErrorConverter.convert(it))
        }, true)
    }

    /**
     * Requires an earlier upload call, since the save name comes from videoMaskFile.
     */
    suspend fun downloadFile(url: String) {
        downLoad(
            url,
            File(FileUtils2.getDownloadDirPath(), videoMaskFile!!.name),
            object : DownloadListener {
                override fun onSuccess(path: String) {
                    videoToMaskInfo.postValue(path)
                }

                override fun onError() {
                    maskErrInfo.postValue(App.getInstance().getString(R.string.video_edit_create_fail))
                }
            })

    }

    fun upload(taskInfo: AiTaskInfo, videoMaskFile: File) {
        this.taskInfo = taskInfo
        this.videoMaskFile = videoMaskFile
        // Joins "video", the user id and the current millis with underscores, followed by a dot
        // and the value of FileUtils.getFileExtension for the source.
        val savePath =
            "video" + "_" + UserSession.getUserId() + "_" + System.currentTimeMillis() + "." + FileUtils.getFileExtension(taskInfo.result)
        // The progress callback is empty, the success callback gets the uploaded path and creates
        // the mask task, and the failure callback posts a creation tip string.
        MaskUploader.uploadVideo(taskInfo.result, savePath,{
        },{
            videoToMaskTask(it)
        },{
            maskErrInfo.postValue(App.getInstance().getString(R.string.video_edit_create_tips))
        })
    }

    fun videoToMaskTask(path: String) {
        requestWithCallbacks({
            RepositoryProvider.aiRepository().createVideoMaskTask(path)
        }, {
            // The task is stored before the delay so that repeat polls can read it, and a null
            // result ends the coroutine without polling.
            viewModelScope.launch {
                maskTaskInfo = it
                delay(3000)
                getVideoToMask(it?.task_id ?: return@launch)
            }
        }, {
            maskErrInfo.postValue(ErrorConverter.convert(it))
        })


    }

    suspend fun downLoad(
        httpPath: String, saveFile: File,
        downLoadListener: DownloadListener
    ) {
        // saveFile must have a parent directory, because the manager takes the directory and the
        // file name separately.
        DownloadManager.getInstance().startDownload(httpPath,
            saveFile.parent!!, saveFile.name, object : DownloadManager.DownloadListener {
                override fun taskStart(task: DownloadTask) {
                }

                override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                }

                // Only error and completed are passed on to the caller, and the start and progress
                // events are dropped.
                override fun error(task: DownloadTask, e: Exception) {
                    downLoadListener.onError()
                }

                override fun completed(task: DownloadTask) {
                    // Falls back to the requested path when the task reports no file, so the
                    // callers' path equality check can still pass.
                    downLoadListener.onSuccess(task.file?.absolutePath ?: saveFile.absolutePath)
                }
            })
    }

    /**
     * A two-outcome callback that downLoad produces from the DownloadManager events.
     */
    interface DownloadListener {
        fun onSuccess(path: String)
        fun onError()
    }

    fun downLoadBackground(materialInfo: ImageItem, file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            downLoad(
                materialInfo.linkfile,
                file,
                object : DownloadListener {
                    override fun onSuccess(path: String) {
                        // The item is posted only when the reported path equals the requested
                        // file, for example a task that saved elsewhere yields no update.
                        if (file.absolutePath == path) {
                            // Overwrites the caller's item in place, so its linkfile now points at
                            // the local copy instead of the url.
                            materialInfo.linkfile = path
                            materialBackGround.postValue(materialInfo)
                        }
                    }

                    override fun onError() {
                        maskErrInfo.postValue(App.getInstance().getString(R.string.video_edit_create_fail))
                    }
                })
        }
    }

    /**
     * Does the same as downLoadBackground but posts to materialForeGround, and a failed download
     * produces no LiveData update.
     */
    fun downLoadForeground(materialInfo: ImageItem, file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            downLoad(
                materialInfo.linkfile,
                file,
                object : DownloadListener {
                    override fun onSuccess(path: String) {
                        if (file.absolutePath == path) {
                            materialInfo.linkfile = path
                            materialForeGround.postValue(materialInfo)
                        }
                    }

                    override fun onError() {
                    }
                })
        }
    }
}
