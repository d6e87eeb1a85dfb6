/*
 * Backs the quick AI photo screens by loading template types and paged template lists from the
 * remote service, creating generation tasks and keeping the user's task records in the local
 * database. Each public method starts the work and publishes the outcome through one of the
 * MutableLiveData fields, mostly by handing a suspend block that returns an HttpResult to the
 * request helpers. Local database results are wrapped in HttpResult with status "1" or "0", so
 * they travel the same path as network replies. Two of the task-creation paths first look for an
 * in-progress record for the current user and return a placeholder instead of calling the service
 * when one exists. pageNo is state shared across successive getAIPhotoData calls.
 */
package com.mobile.kadian.ui.viewmodel

import app.database2.FaceDatabase
import android.content.Context
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import aiface.MergedGoldData
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.bean.AIPhotoTaskEvent
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.http.bean.AIPhotoTemplateType
import com.mobile.kadian.http.bean.AIPhotoTask
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.ui.dialog.DialogConfirmDiy
import app.db.local.AiPhotoRecordDao
import app.db.local.LocalImageDao
import data.entity.AIPhotoRecordEntity
import net.gardanex.ApiException2
import net.gardanex.ErrorCode
import app.helper.probeImageUrl
import helper.request
import helper.requestWithCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ServiceHolder
import com.mobile.kadian.base.bean.AiPhotoListState
import app.core.UserSession
import state.AIPhotoDataState
import state.setError
import state.setSuccess
import app.storage.LocalDataStore
import java.io.File
import work.SharedViewModelHolder

class QuickAiPhotoViewModel : BaseViewModel() {

    // 创作类型
    var aiPhotoTypeDataState =
        MutableLiveData<AIPhotoDataState<AIPhotoTemplateType>>()

    // 一次性加载AI换照任务
    var aiPhotoDoingDataState =
        MutableLiveData<AIPhotoDataState<AIPhotoRecordEntity?>>()

    // AI换照的模型，一次性调用
    var aiPhotoModelDataState =
        MutableLiveData<AIPhotoDataState<AiPhotoModelListBean>>()
    /**
     * Receives the outcome of delModel.
     */
    var aiModelDelDataState =
        MutableLiveData<AIPhotoDataState<Any?>>()

    // 提交Mx的Task的数据
    var aiPhotoTaskDataState = MutableLiveData<AIPhotoDataState<AIPhotoTask>>()

    //result
    var aiPhotoRecordDataState =
        MutableLiveData<AIPhotoDataState<List<AIPhotoRecordEntity>>>()
    /**
     * Fed by both queryAIPhotoByTaskId and updateAndQueryAIPhotoWork, so observers cannot tell
     * from the value which call produced it.
     */
    var aiPhotoSingleDataState =
        MutableLiveData<AIPhotoDataState<AIPhotoRecordEntity>>()
    /**
     * Receives one SaveResult per image from saveToAlbum, in the order the paths were given.
     */
    var aiPhotoSaveDataState =
        MutableLiveData<AIPhotoDataState<List<SaveResult>>>()

    /**
     * 返回模型列表，同时返回金币数和广告次数
     */
    var aiModelAndGoldDataState =
        MutableLiveData<AIPhotoDataState<MergedModelAndGoldData>>()

    // 删除
    var aiPhotoDeleteDataState = MutableLiveData<AIPhotoRecordEntity>()

    // 请求页数
    var pageNo = 1

    // AI换照列表
    var aiPhotoDataState = MutableLiveData<AiPhotoListState<ImageItem>>()

    /**
     * Receives the merged gold price and watch-ad state from mergeGoldAndFreeNum.
     */
    var goldNumResult =
        MutableLiveData<AIPhotoDataState<MergedGoldData>>()

    /**
     * Posted by getLocalCameraFace, which posts an empty list when the lookup throws.
     */
    var cameraFaceResult =
        MutableLiveData<List<CameraFaceBean>>()


    /**
     * Both DAOs are fetched from the database on first access and then reused by the view model.
     */
    internal val aiPhotoRecordDao: AiPhotoRecordDao by lazy { FaceDatabase.getDatabase().aiPhotoRecordDao() }

    /**
     * Holds the uploaded face images (local path, uploaded URL, temporary URL) that txTask reads,
     * plus the camera faces listed by getLocalCameraFace.
     */
    private val localFaceDao: LocalImageDao by lazy { FaceDatabase.getDatabase().materialImageDao() }

    /**
     * 创建task
     */
    fun createMxTask(req: CreatePortraitReq) {
        // Its result lands in aiPhotoTaskDataState, the same LiveData that createRealsTask and
        // createRealsTaskRetry use.
        request(
            {
                createMxTaskSingle(req)
            },
            aiPhotoTaskDataState,
            true
        )
    }

    fun delTaskRecord(aiPhotoRecordEntity: AIPhotoRecordEntity) {
        viewModelScope.launch {
            try {
                // The delete runs on the IO dispatcher. The deleted entity is posted only after it
                // succeeds, so the UI can drop that item. When it throws, nothing is posted.
                withContext(Dispatchers.IO) {

                    aiPhotoRecordDao.deleteRecord(aiPhotoRecordEntity)
                }
                aiPhotoDeleteDataState.postValue(aiPhotoRecordEntity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 创建task
     */
    private suspend fun createMxTaskSingle(aiPhotoTaskParam: CreatePortraitReq) =
        withContext<HttpResult<AIPhotoTask>>(Dispatchers.IO) {
            val doingTask =
                aiPhotoRecordDao.findDoingByUser(UserSession.getUserIdOrZero().toInt())
            // At most one running task per user: when a doing record is found, the service is
            // never called and the caller gets a placeholder task with ids 0 and 0.
            if (doingTask == null) {
                ServiceHolder.defaultService.createPortraitSuspend(
                    aiPhotoTaskParam.type,
                    aiPhotoTaskParam.cover,
                    aiPhotoTaskParam.images,
                    aiPhotoTaskParam.model_id,
                    aiPhotoTaskParam.model_cover,
                    aiPhotoTaskParam.style,
                    aiPhotoTaskParam.gender,
                    aiPhotoTaskParam.task_id,
                    aiPhotoTaskParam.num_type, aiPhotoTaskParam.tid
                ) as HttpResult<AIPhotoTask>

            } else {
                // The status is left as HttpResult's constructor sets it. Only the message is
                // filled, with the existing notice that a task is already running.
                HttpResult(
                    AIPhotoTask(0, 0)
                ).apply {
                    // 提示后台已有任务在处理
                    msg = App.instance.getString(2131952390)
                }
            }
        }

    /**
     * 查询是否有AI换图任务，用于进入页面后，请求一次，确定时候有在生成的任务
     */
    fun checkHasTaskDoing() {
        viewModelScope.launch {
            // A null record is posted as a success and means no task is in progress. Only thrown
            // exceptions reach setError.
            runCatching {
                withContext(Dispatchers.IO) {
                    val doing = aiPhotoRecordDao.findDoingByUser(
                        UserSession.getUserIdOrZero().toInt()
                    )
                    return@withContext doing
                }
            }.onSuccess {
                aiPhotoDoingDataState.setSuccess(
                    it
                )
            }.onFailure {
                aiPhotoDoingDataState.setError(
                    it
                )
            }
        }
    }

    /**
     * 获取AI换照类型
     */
    fun getAIPhotoTypes(
        filter:
        TemplateFilter? = LocalDataStore.instance.selectTemplateFilter
    ) {
        request(
            {
                // When filter is null, country, region and gender are all sent as null.
                ServiceHolder.defaultService.getMaterialType(
                    filter?.country,
                    filter?.region, filter?.gender
                ) as HttpResult<AIPhotoTemplateType>
            },
            aiPhotoTypeDataState
        )
    }

    /**
     * 分页获取AI换照数据
     */
    fun getAIPhotoData(
        reFresh: Boolean, style: Int,
        filter: TemplateFilter? =
            LocalDataStore.instance.selectTemplateFilter
    ) {
        // A refresh restarts at page 1. Otherwise the page reached by the last successful load is
        // requested, always 10 items per page.
        if (reFresh) pageNo = 1
        val lastStyle = style
        requestWithCallbacks(
            {
                // pageNo is read when the block runs, not captured when getAIPhotoData is called.
                ServiceHolder.defaultService.listMaterials(
                    pageNo, 10, lastStyle, filter?.country,
                    filter?.region, filter?.gender
                ) as HttpResult<List<ImageItem>>
            },
            { list ->
                // 请求成功后页数加一
                pageNo += 1
                // pageNo has already been incremented, so pageNo > 1 always holds and
                // enableLoadMore comes down to list.isNotEmpty(). Example: a refresh loads page 1
                // with 10 items, pageNo becomes 2, and load-more is on. A later empty page turns
                // it off. A failure leaves pageNo unchanged, so a retry asks for the same page.
                aiPhotoDataState.value = AiPhotoListState(
                    isSuccess = true,
                    isRefresh = reFresh,
                    isEmpty = list.isEmpty(),
                    enableLoadMore = pageNo > 1 && list.isNotEmpty(),
                    isFirstEmpty = reFresh && list.isEmpty(),
                    data = list
                )
            },
            { t: Throwable ->
                // 请求失败
                aiPhotoDataState.value = AiPhotoListState<ImageItem>(
                    isSuccess = false,
                    throwable = t,
                    isRefresh = reFresh
                )
            }
        )
    }

    fun queryAIPhotoRecord() {
        // Besides loading the records, this prunes missing result files and deletes finished
        // records that have no images left (see findAllAIPhotoByUser).
        request(
            { findAllAIPhotoByUser() },
            aiPhotoRecordDataState,
            true
        )
    }

    fun queryAIPhotoByTaskId(requestId: Int) {
        request(
            {
                findAIPhotoByUser(requestId)
            },
            aiPhotoSingleDataState
        )
    }

    fun aiPhotoModelList(imageItem: ImageItem?, goldType: Int) {
        // One emission carries the model list, the gold price and the watch-ad state together (see
        // modelPhotoRequest).
        request(
            {
                this.modelPhotoRequest(imageItem, goldType)
            },
            aiModelAndGoldDataState,
            true
        )
    }

    fun delModel(uid: Int) {
        request(
            {
                ServiceHolder.defaultService.deleteModelSuspend(
                    uid
                )
            },
            aiModelDelDataState,
            true
        )
    }

    fun createRealsTask(
        req: CreatePortraitReq
    ) {
        request(
            {
                // Unlike createMxTask and createRealsTaskRetry, this path goes through txTask,
                // which does not check for an in-progress record first.
                txTask(req)
            },
            aiPhotoTaskDataState,
            true
        )
    }

    fun createRealsTaskRetry(
        req: CreatePortraitReq
    ) {
        request(
            {
                createRealsTaskRetrySingle(req)
            },
            aiPhotoTaskDataState,
            true
        )
    }

    suspend fun createRealsTaskRetrySingle(req: CreatePortraitReq) =
        withContext<HttpResult<AIPhotoTask>>(Dispatchers.IO) {
            val doingTask = aiPhotoRecordDao.findDoingByUser(
                UserSession.getUserIdOrZero().toInt()
            )
            if (doingTask == null) {
                // A retry sends only the existing task_id. The other request fields are not
                // forwarded.
                ServiceHolder.defaultService.createTxRealsTask(
                    task_id = req.task_id
                ) as HttpResult<AIPhotoTask>
            } else {
                HttpResult(
                    AIPhotoTask(0, 0)
                ).apply {
                    // 提示后台已有任务在处理
                    msg = App.instance.getString(2131952390)
                }
            }
        }

    /**
     * 批量保存图片到相册
     */
    fun saveToAlbum(
        context: Context, imagePaths: ArrayList<String>
    ) {
        request(
            {
                savePhoto(
                    context,
                    imagePaths
                )
            },
            aiPhotoSaveDataState,
            true
        )
    }

    fun showSuccessSave2Album(context: FragmentActivity) {

        // Confirming the dialog finishes the hosting activity.
        DialogConfirmDiy.DialogConfirmDiyBuilder()
            .withTitle(context.getString(R.string.str_saved_album))
            .withConfirmText(context.getString(R.string.str_i_see))
            .withOnConfirmClickListener { context.finish() }
            .build()
            .show(
                context.supportFragmentManager,
                "DialogConfirmDiy"
            )
    }

    fun addWorkTask(aiPhotoRecordEntity: AIPhotoRecordEntity) {
        try {
            // The insert runs on whichever thread calls addWorkTask. Failures are printed and
            // swallowed, so callers get no signal.
            aiPhotoRecordDao.insert(aiPhotoRecordEntity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun countPreview(countryCode: Int, cityCode: Int) {
        viewModelScope.launch {
            try {
                // The response is discarded and errors are only printed, so this call publishes
                // nothing.
                ServiceHolder.defaultService.getTenfaceCountSuspend(countryCode, cityCode, 3)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateWorkEntity(entity: AIPhotoRecordEntity) {
        viewModelScope.launch {
            try {
                // Writes the entity as given, on IO. No LiveData is updated and failures are only
                // printed.
                withContext(Dispatchers.IO) {

                    aiPhotoRecordDao.update(entity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateAndQueryAIPhotoWork(entity: AIPhotoRecordEntity) {
        request(
            {
                updateAndQueryAIPhotoWorkTask(entity)
            },
            aiPhotoSingleDataState
        )
    }

    private suspend fun updateAndQueryAIPhotoWorkTask(aiPhotoRecordEntity: AIPhotoRecordEntity): HttpResult<AIPhotoRecordEntity> {
        return withContext<HttpResult<AIPhotoRecordEntity>>(Dispatchers.IO) {
            try {
                // The record is looked up by the argument's requestId. Of the argument's fields,
                // only taskParam is copied onto the stored row.
                var old = aiPhotoRecordDao.findRecord(requestId = aiPhotoRecordEntity.requestId)
                old.let {
                    it.status = AIPhotoTaskEvent.DOING
                    // Stored in seconds: 12_345 ms becomes 12.
                    it.timestamp = System.currentTimeMillis() / 1000
                    // Clearing the previous result images makes the record look like a fresh
                    // in-progress task.
                    it.resultImage = ArrayList()
                    it.taskParam = aiPhotoRecordEntity.taskParam
                    it.msg = "制作中"
                    aiPhotoRecordDao.update(it)
                    // Read again after the update, so the returned entity is whatever the database
                    // now holds.
                    var result = aiPhotoRecordDao.findRecord(requestId = aiPhotoRecordEntity.requestId)

                    val r = HttpResult(result)
                    r.setStatus("1")
                    r
                }
            } catch (e: Exception) {
                // Any exception, including a failed lookup, returns a blank entity with status "0"
                // instead of propagating.
                val r = HttpResult(
                    AIPhotoRecordEntity()
                )
                r.setStatus("0")
                r.setMsg("An unknown error occurred")
                r
            }
        }
    }

    /**
     * 查询所有任务，结果图片已不存在的成功任务会被删除
     */
    private suspend fun findAllAIPhotoByUser() =
        withContext<HttpResult<List<AIPhotoRecordEntity>>>(Dispatchers.IO) {
            try {
                val result =
                    aiPhotoRecordDao.findAllByUser(UserSession.getUserIdOrZero().toInt())
                val keepResult =
                    ArrayList<AIPhotoRecordEntity>()
                val delResult =
                    ArrayList<AIPhotoRecordEntity>()
                // Only records with status 1 are checked against the file system. All other
                // records are kept untouched.
                result.iterator().forEach {
                    if (it.status == 1) {
                        // Keeps only paths whose files still exist. Example: 3 paths with 1 file
                        // left keeps the record with that 1 path. The pruned list is returned but
                        // not written back to the database.
                        it.resultImage = it.resultImage.filter {
                            File(it).exists()
                        }.toCollection(ArrayList())
                        if (it.resultImage.isEmpty()) {
                            delResult.add(it)
                        } else {
                            keepResult.add(it)
                        }
                    } else {
                        keepResult.add(it)
                    }
                }
                // Deletion happens after the loop, so the list being iterated is never changed
                // mid-walk.
                delResult.forEach {
                    aiPhotoRecordDao.deleteRecord(it)
                }
                val r = HttpResult(keepResult.toList())
                r.setStatus("1")
                r
            } catch (e: Exception) {
                // On any exception the caller gets an empty list with status "0", and no deletions
                // after the failing point are made.
                val r = HttpResult(
                    emptyList<AIPhotoRecordEntity>()
                )
                r.setStatus("0")
                r.setMsg("An unknown error occurred")
                r
            }
        }

    /**
     * 查询单个任务
     */
    private suspend fun findAIPhotoByUser(requestId: Int) =
        withContext<HttpResult<AIPhotoRecordEntity>>(Dispatchers.IO) {
            try {
                val result = aiPhotoRecordDao.findRecord(
                    requestId = requestId
                )
                val r = HttpResult(result)
                r.setStatus("1")
                r
            } catch (e: Exception) {
                val r = HttpResult(
                    AIPhotoRecordEntity()
                )
                r.setStatus("0")
                r.setMsg("An unknown error occurred")
                r
            }
        }

    /**
     * 上传人脸图片并创建任务
     */
    @Throws(ApiException2::class)
    private suspend fun uploadAndCreateTask(
        facePath: String,
        imageByte: ByteArray,
        aiPhotoTask: CreatePortraitReq
    ): HttpResult<AIPhotoTask> {

        // The shared view model uploads the face bytes and records them through localFaceDao, then
        // the returned URL and the template tid create the task.
        val imageUrl = SharedViewModelHolder.sharedViewModel.uploadFace(
            facePath, imageByte, localFaceDao
        )
        // 创建AI换照任务
        return ServiceHolder.defaultService.createTxRealsTask(
            imageUrl,
            aiPhotoTask.tid
        ) as HttpResult<AIPhotoTask>
    }

    /**
     * 创建任务，已上传的人脸图片地址可用时直接使用
     */
    private suspend fun txTask(
        aiPhotoTaskParam: CreatePortraitReq?
    ): HttpResult<AIPhotoTask> {
        // Default failure result, returned with status "0" and an empty message when no request is
        // given.
        val r = HttpResult<AIPhotoTask>(AIPhotoTask(0, 0))
        r.setStatus("0")
        r.setMsg("")
        // 同步备案
        SharedViewModelHolder.sharedViewModel.syncRecords(localFaceDao)
        if (aiPhotoTaskParam == null) {
            return r
        }

        // 读取人脸图片
        val facePath = aiPhotoTaskParam.head_img

        // When the face image cannot be read, ApiException2 with IMAGE_NOT_EXISTS propagates to
        // the request helper instead of returning a result.
        val imageByte =
            SharedViewModelHolder.sharedViewModel.downloadBytes(facePath)
                ?: throw ApiException2(
                    ErrorCode.IMAGE_NOT_EXISTS.code,
                    ErrorCode.IMAGE_NOT_EXISTS.message
                )

        // 然后找是否数据库里面有
        val findByLocalPath = localFaceDao.findByLocalPath(facePath)

        // No stored upload for this local path means the image must be uploaded before the task
        // can be created.
        if (findByLocalPath == null) {

            return uploadAndCreateTask(facePath, imageByte, aiPhotoTaskParam)
        } else {
            // urlPath is the value probed for reachability, but urlTempPath is the value actually
            // sent to the service.
            val url = findByLocalPath.urlPath
            val qiniuUrl = findByLocalPath.urlTempPath

            // 检查已上传的图片地址是否可用
            val result = probeImageUrl(url)

            // An unreachable earlier upload is replaced by a fresh upload instead of being reused.
            if (!result) {
                return uploadAndCreateTask(facePath, imageByte, aiPhotoTaskParam)
            }
            // 请求服务
            return ServiceHolder.defaultService.createTxRealsTask(
                qiniuUrl,
                aiPhotoTaskParam.tid
            ) as HttpResult<AIPhotoTask>
        }
    }

    /** The gold price of goldType with the free-use (watch-ad) state, posted to goldNumResult. */
    fun mergeGoldAndFreeNum(goldType: Int, imageItem: ImageItem?) {
        request(
            {
                mergeGoldAndFreeNumAIPhoto(goldType, imageItem)
            },
            goldNumResult
        )
    }

    private suspend fun mergeGoldAndFreeNumAIPhoto(
        goldType: Int,
        imageItem: ImageItem?
    ): HttpResult<MergedGoldData> =
        withContext(Dispatchers.IO) {
            // The two calls run one after the other. A null response becomes a null field, and the
            // merged result is marked successful (status "1") either way.
            val taskGoldResp = ServiceHolder.defaultService.getCurrentGold(goldType.toString())
            val freeNumResp = ServiceHolder.defaultService.checkIsWatchAdSuspend(9)
            val data = MergedGoldData(
                taskGoldResp?.result,
                freeNumResp?.result
            )
            HttpResult(data).apply { status = "1" }
        }

    private suspend fun modelPhotoRequest(
        imageItem: ImageItem?,
        goldType: Int
    ): HttpResult<MergedModelAndGoldData> =
        withContext(Dispatchers.IO) {
            // The three service calls run in sequence on IO. An exception from any of them ends
            // the whole block, so no partial merge is returned.
            val modelListResp = ServiceHolder.defaultService
                .aiPhotoModelListSuspend()

            val diyGoldResp = ServiceHolder.defaultService.getCurrentGold(goldType.toString())
            val freeNumResp = ServiceHolder.defaultService.checkIsWatchAdSuspend(9)

            // Only the data of each response is carried over. Their status and message are not
            // part of the merged result, which is marked successful (status 1).
            val mergedData = MergedModelAndGoldData(
                modelBean = modelListResp?.result,
                goldResult = diyGoldResp?.result,
                freeResult = freeNumResp?.result
            )

            HttpResult(mergedData).apply { status = "1" }
        }

    /**
     * Like modelPhotoRequest, but it also creates a task from the image's linkfile and the first
     * model's id, discarding that response. Its merged result gets no explicit status.
     */
    private suspend fun modelPhotoRequest1(
        imageItem: ImageItem?, goldType: Int
    ): HttpResult<MergedModelAndGoldData> =
        withContext(Dispatchers.IO) {
            val modelListResp = ServiceHolder.defaultService
                .aiPhotoModelListSuspend()

            // firstOrNull yields null for an empty or missing list, so a null model id is then
            // passed on.
            val tikTokItem = modelListResp?.result?.list?.firstOrNull()
            ServiceHolder.defaultService
                .createTxRealsTask(
                    imageItem?.linkfile, tikTokItem?.model_id
                )

            val diyGoldResp = ServiceHolder.defaultService.getCurrentGold(goldType.toString())
            val freeNumResp = ServiceHolder.defaultService.checkIsWatchAdSuspend(9)

            val mergedData = MergedModelAndGoldData(
                modelBean = modelListResp?.result,
                goldResult = diyGoldResp?.result,
                freeResult = freeNumResp?.result
            )

            HttpResult(mergedData)
        }

    /**
     * 获取本地人脸图片
     */
    fun getLocalCameraFace() {
        viewModelScope.launch {

            try {
                // postValue is used because the list is published from the IO dispatcher. Any
                // Throwable posts an empty list instead.
                withContext(Dispatchers.IO) {
                    cameraFaceResult.postValue(localFaceDao.findAllCameraFaces())
                }
            } catch (e: Throwable) {
                // 发生异常时返回空列表
                cameraFaceResult.postValue(ArrayList())
            }
        }
    }

    /**
     * 保存结果信息数据类
     */
    data class SaveResult(
        val name: String,
        val isSuccess: Boolean,
        val errorMessage: String?
    )

    /**
     * 合并后的模型和金币数据
     */
    data class MergedModelAndGoldData(
        val modelBean: AiPhotoModelListBean? = null,
        val goldResult: CurrentGoldBean? = null,
        val freeResult: CheckWatchAdBean? = null
    )

    /**
     * 保存图片到相册
     */
    private suspend fun savePhoto(
        context: Context, imagePaths: ArrayList<String>
    ): HttpResult<List<SaveResult>> {
        val r = HttpResult<List<SaveResult>>(ArrayList())

        /**
         * Becomes false as soon as any image fails, and stays false. Each path is still attempted.
         */
        var success = true
        val results =
            ArrayList<SaveResult>()
        withContext(Dispatchers.IO) {
            imagePaths.forEach { path ->
                val name = File(path).name
                try {
                    // insertImage copies the file into the media store under its file name. A null
                    // URI counts as a failure with the message "save failed".
                    val uri = MediaStore.Images.Media.insertImage(
                        context.contentResolver, path, name, null
                    )
                    if (uri == null) {
                        success = false
                        results.add(SaveResult(name, false, "save failed"))
                    } else {
                        results.add(SaveResult(name, true, null))
                    }
                } catch (e: Exception) {
                    // An exception fails only this path. Its message, which may be null, goes into
                    // errorMessage.
                    success = false
                    results.add(SaveResult(name, false, e.message))
                }
            }
        }
        /**
         * The result fields are set on the main dispatcher. The status is "1" only if every path
         * succeeded. Example: with 3 paths and the second one failing, the results are true,
         * false, true and the status is "0". An empty path list gives "1" with no results.
         */
        withContext(Dispatchers.Main) {
            r.setResult(results)
            r.setStatus(if (success) "1" else "0")
        }
        return r
    }
}
